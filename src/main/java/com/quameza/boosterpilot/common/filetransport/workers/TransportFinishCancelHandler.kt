/*
 * Callable with an optional Throwable; it logs the jobId and cancels retryScope whatever the
 * cause, even null.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class TransportFinishCancelHandler(private val jobId: String, private val retryScope: CoroutineScope) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        BLog.d("UploadFileWorker", "handleTransportFinish cancelled: $jobId")
        // Cancelling the scope also ends any retry coroutine still waiting in delay, so no further
        // status query starts.
        retryScope.cancel(CancellationException("handleTransportFinish 被取消"))
    }
}
