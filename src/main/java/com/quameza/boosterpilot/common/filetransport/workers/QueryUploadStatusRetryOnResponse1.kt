/*
 * Schedules one delayed repeat of queryUploadStatus on retryScope after a status response. It
 * passes along the shared retryCount, continuation and retryInterval, so the next attempt keeps
 * the same limit and spacing.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

/**
 * 等待 retryInterval 后重新查询上传状态
 */
internal fun UploadFileTransportWorker.queryUploadStatusRetryOnResponse1(retryInterval: Long, continuation: CancellableContinuation<Unit>, fileName: String, fileSize: Long, md5: String, ip: String, jobId: String, retryCount: Ref.IntRef, maxRetries: Int, retryScope: CoroutineScope) {
    retryScope.launch {
        delay(retryInterval)
        // Checked after the delay, because the caller may have been cancelled while waiting.
        if (continuation.isCancelled) {
            return@launch
        }
        queryUploadStatus(fileName, fileSize, md5, ip, jobId, retryCount, continuation, maxRetries, retryScope, retryInterval)
    }
}
