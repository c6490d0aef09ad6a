/*
 * Declares callbacks for progress (current and total size), success, and failure with its
 * exception, each receiving the AppUploadInfo.
 */
package com.quameza.boosterpilot.features.main.settings

interface ILogUploadListener {
    /**
     * 上传进度更新
     */
    fun onUploadProgress(uploadInfo: AppUploadInfo, currentSize: Long, totalSize: Long)

    /**
     * 上传成功
     */
    fun onUploadSuccess(uploadInfo: AppUploadInfo)

    /**
     * 上传失败
     */
    fun onUploadFailed(uploadInfo: AppUploadInfo, e: Exception)
}
