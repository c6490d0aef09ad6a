/*
 * After a failed status query, waits retryInterval on retryScope and then calls queryUploadStatus
 * again with the same arguments. These include the shared retryCount, continuation and
 * retryInterval, so every attempt counts against the same limit and keeps the same spacing. This
 * function leaves retryCount unchanged.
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
internal fun UploadFileTransportWorker.queryUploadStatusRetryOnFailure(retryInterval: Long, continuation: CancellableContinuation<Unit>, fileName: String, fileSize: Long, md5: String, ip: String, jobId: String, retryCount: Ref.IntRef, maxRetries: Int, retryScope: CoroutineScope) {
    // launch returns at once, so the failure callback is not blocked while the retry waits.
    retryScope.launch {
        delay(retryInterval)
        // 检查协程是否被取消
        if (continuation.isCancelled) {
            // Returning here ends the retry chain without resuming the cancelled continuation.
            return@launch
        }

        // 重新调用 queryUploadStatus，传递重试间隔
        queryUploadStatus(
            fileName,
            fileSize,
            md5,
            ip,
            jobId,
            retryCount,
            continuation,
            maxRetries,
            retryScope,
            retryInterval
        )
    }
}
