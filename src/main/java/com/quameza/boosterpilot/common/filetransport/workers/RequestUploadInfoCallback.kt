/*
 * Bridges the create-upload RPC to a suspended coroutine. On success it resumes with the server's
 * current offset and the chunk size in bytes. It resumes with an exception on an RPC failure, on a
 * response of another type, or on an error while reading the response. Each path ends in a single
 * resume call.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import booster.agent.manager.BoosterAgentManager.FileUploadCreateResponse
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * 请求上传信息回调
 */
internal class RequestUploadInfoCallback(
    private val continuation: CancellableContinuation<Pair<Long, Int>>
) : RpcCallback {
    override fun onFailure(exception: RpcException) {
        BLog.e("UploadFileWorker", "requestUploadInfo failed", exception)
        // The RpcException is passed on unchanged. Unlike the status query, this step does not
        // wrap or retry failures.
        continuation.resumeWithException(exception)
    }

    override fun onResponse(response: GeneratedMessageV3) {
        try {
            if (response is FileUploadCreateResponse) {
                val offset = response.currentOffset
                // The server's chunk size is multiplied by 1024 before use, so a value of 64
                // becomes 65536. The product is computed as an Int.
                val maxChunkSize = response.maxChunkSize * 1024
                BLog.d("UploadFileWorker", "requestUploadInfo success: offset=$offset, maxChunkSize=$maxChunkSize")
                continuation.resume(Pair(offset, maxChunkSize))
            } else {
                BLog.e("UploadFileWorker", "requestUploadInfo: unexpected response type")
                continuation.resumeWithException(
                    RuntimeException(
                        "Unexpected response type: ${response::class.simpleName}"
                    )
                )
            }
        } catch (e: Exception) {
            BLog.e("UploadFileWorker", "requestUploadInfo: error processing response", e)
            continuation.resumeWithException(e)
        }
    }
}
