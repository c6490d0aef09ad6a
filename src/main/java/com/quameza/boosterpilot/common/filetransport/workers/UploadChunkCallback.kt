/*
 * Turns the reply to one chunk-write RPC into the result of a suspended call. On success the
 * continuation gets the server's current offset. It gets an exception for an RPC failure, a
 * response of another type, or an error while reading the response. chunkIndex and offset appear
 * only in log messages.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import booster.agent.manager.BoosterAgentManager.FileUploadWriteResponse
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * 分块上传回调
 */
internal class UploadChunkCallback(
    private val chunkIndex: Int,
    private val offset: Long,
    private val continuation: CancellableContinuation<Long>
) : RpcCallback {

    override fun onFailure(exception: RpcException) {
        BLog.e("UploadFileWorker", "分块上传失败: 分块 $chunkIndex, 偏移 $offset, 错误: ${exception.message}", exception)
        // Failures are not retried here. The exception reaches the awaiting coroutine as it is.
        continuation.resumeWithException(exception)
    }

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        try {
            if (rpcResponse is FileUploadWriteResponse) {
                val serverOffset = rpcResponse.currentOffset
                BLog.d("UploadFileWorker", "分块上传成功: 分块 $chunkIndex, 原偏移 $offset, 服务器偏移 $serverOffset")
                // The result is the offset the server reports, not the constructor's offset plus
                // the chunk length. That offset is used only for logging.
                continuation.resume(serverOffset)
            } else {
                BLog.e("UploadFileWorker", "uploadChunk: unexpected response type")
                continuation.resumeWithException(
                    RuntimeException(
                        "Unexpected response type: ${rpcResponse::class.simpleName}"
                    )
                )
            }
        } catch (e: Exception) {
            BLog.e("UploadFileWorker", "uploadChunk: error processing response", e)
            continuation.resumeWithException(e)
        }
    }
}
