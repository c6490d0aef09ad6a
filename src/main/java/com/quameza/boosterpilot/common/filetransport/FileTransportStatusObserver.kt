package com.quameza.boosterpilot.common.filetransport

/**
 * 文件传输服务监听接口
 */
interface FileTransportStatusObserver {

    /**
     * 开始监听指定任务的状态变化
     * @param jobId 任务ID
     * @param callback 状态回调接口
     */
    fun observeStatus(jobId: String, callback: (FileTransportStatus) -> Unit)

    /**
     * 取消监听指定任务
     * @param jobId 任务ID
     */
    fun removeObserver(jobId: String)
}
