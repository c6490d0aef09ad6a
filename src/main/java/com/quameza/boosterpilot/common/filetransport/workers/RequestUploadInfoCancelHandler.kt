package com.quameza.boosterpilot.common.filetransport.workers

import com.quameza.boosterpilot.utils.log.BLog

/**
 * 请求上传信息取消处理器
 */
internal val requestUploadInfoCancelHandler = { it: Throwable ->
    BLog.d("UploadFileWorker", "requestUploadInfo cancelled")
}
