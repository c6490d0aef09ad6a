/*
 * Same delayed repeat for a third response case: after retryInterval, queryUploadStatus runs again
 * with the same retryCount, continuation and scope, unless the continuation was cancelled
 * meanwhile.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

internal fun UploadFileTransportWorker.queryUploadStatusRetryOnResponse3(retryInterval: Long, continuation: CancellableContinuation<Unit>, fileName: String, fileSize: Long, md5: String, ip: String, jobId: String, retryCount: Ref.IntRef, maxRetries: Int, retryScope: CoroutineScope) {
    retryScope.launch {
        // Cancelling retryScope during this delay stops the coroutine before queryUploadStatus
        // runs.
        delay(retryInterval)
        if (continuation.isCancelled) {
            return@launch
        }
        queryUploadStatus(fileName, fileSize, md5, ip, jobId, retryCount, continuation, maxRetries, retryScope, retryInterval)
    }
}
