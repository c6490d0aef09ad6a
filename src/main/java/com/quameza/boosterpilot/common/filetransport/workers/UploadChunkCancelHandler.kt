package com.quameza.boosterpilot.common.filetransport.workers

import com.quameza.boosterpilot.utils.log.BLog

/**
 * 分块上传取消处理器
 */
internal fun uploadChunkCancelHandler(chunkIndex: Int, offset: Long) = { it: Throwable ->
    BLog.d("UploadFileWorker", "uploadChunk cancelled: 分块 $chunkIndex, 偏移 $offset")
}
