/*
 * Declares the shape of a log uploader: prepare takes an OSS configuration, startUpload takes an
 * AppUploadInfo, and a public listener field is exposed.
 */
package com.quameza.boosterpilot.features.main.settings

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.LogUploadCall

/**
 *@Desc: 日志上传抽象类
 */

abstract class BaseLogUpload {
    var config: LogUploadCall.OSSConfig? = null
    private var currentUploader: BaseLogUpload? = null
    var listener: ILogUploadListener? = null

    abstract fun prepare(config: LogUploadCall.OSSConfig)

    /**
     * 开始上传任务
     */
    abstract fun startUpload(uploadInfo: AppUploadInfo)

    companion object {
        // Returns a new OverseaLogUploader when isOversea is true, otherwise a new
        // LocalLogUploader.
        fun create(isOversea: Boolean): BaseLogUpload {
            BLog.i("BaseLogUpload", "create: isOversea $isOversea")
            return if (isOversea) {
                OverseaLogUploader()
            } else {
                LocalLogUploader()
            }
        }
    }


}
