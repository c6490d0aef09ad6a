/*
 * Turns the reply to an upload-status RPC into a Boolean for a suspended coroutine. The result is
 * true only when the reply is a FileUploadStatusResponse whose status is
 * FILE_UPLOAD_STATUS_COMPLETED. A reply of another type, or an error while reading it, gives
 * false, so a still-running upload and a bad reply look the same to the caller. An RPC failure
 * resumes the caller with an exception instead. Exactly one of the two callbacks should run per
 * request, because a continuation can be resumed only once.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resumeWithException

/**
 * checkIfUploaded 的 RPC 回调
 * 文件上传状态为 COMPLETED 时返回 true，否则返回 false
 */
internal class CheckIfUploadedCallback(
    private val continuation: CancellableContinuation<Boolean>
) : RpcCallback {

    override fun onResponse(response: GeneratedMessageV3) {
        // status is set on every path through the first try, so a fault while reading the response
        // still leads to a resume.
        var status: Boolean

        try {
            if (response is BoosterAgentManager.FileUploadStatusResponse) {
                val uploadStatus = response.fileUploadStatus
                val currentOffset = response.currentOffset
                val maxChunkSize = response.maxChunkSize
                BLog.d(
                    "UploadFileWorker",
                    "checkIfUploaded: 上传状态=$uploadStatus, 当前偏移=$currentOffset"
                )
                // 只在 FILE_UPLOAD_STATUS_COMPLETED 时返回 true（terminal 状态）
                status = uploadStatus == BoosterAgentManager.FileUploadStatus.FILE_UPLOAD_STATUS_COMPLETED
            } else {
                BLog.e("UploadFileWorker", "checkIfUploaded: unexpected response type")
                status = false
            }
        } catch (e: Exception) {
            BLog.e("UploadFileWorker", "checkIfUploaded: error processing response", e)
            status = false
        }

        // Resuming is kept apart from reading the response, so a fault while parsing cannot skip
        // waking the caller.
        try {
            if (status) {
                continuation.resumeWith(Result.success(true))
            } else {
                continuation.resumeWith(Result.success(false))
            }
        } catch (e: Exception) {
            BLog.e("UploadFileWorker", "checkIfUploaded: error processing response", e)
            continuation.resumeWith(Result.success(false))
        }
    }

    override fun onFailure(exception: RpcException) {
        BLog.e("UploadFileWorker", "checkIfUploaded failed: ${exception.message}", exception)
        // The RpcException is wrapped in a plain Exception, so the caller catches "checkIfUploaded
        // failed: <message>" and not the RpcException type.
        continuation.resumeWithException(Exception("checkIfUploaded failed: ${exception.message}"))
    }
}
