/*
 * Handles the answer to an upload-status query by either ending the suspended wait or launching
 * another query attempt. Every outcome except COMPLETED and VERIFY_FAIL raises the shared retry
 * counter and, while it stays below maxRetries, launches a worker retry method on retryScope with
 * the same continuation, counter and file details. Those outcomes are a failed RPC, a pending
 * status, a response of another type, and an exception while reading the response. The counter is
 * a Ref.IntRef, so all retry steps read and raise one count. The wait ends with Unit on completion
 * or with an exception otherwise.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import booster.agent.manager.BoosterAgentManager.FileUploadStatus
import booster.agent.manager.BoosterAgentManager.FileUploadStatusResponse
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文件上传状态查询回调
 */
internal class QueryUploadStatusCallback(
    private val jobId: String,
    private val retryCount: Ref.IntRef,
    private val continuation: CancellableContinuation<Unit>,
    private val maxRetries: Int,
    private val retryScope: CoroutineScope,
    private val retryInterval: Long,
    private val worker: UploadFileTransportWorker,
    private val fileName: String,
    private val fileSize: Long,
    private val md5: String,
    private val ip: String
) : RpcCallback {
    /**
     * An RPC failure counts as an attempt like any other. With maxRetries 3 and the counter at 2,
     * this failure brings it to 3, so the wait ends with an exception instead of a retry.
     */
    override fun onFailure(exception: RpcException) {
        BLog.e("UploadFileWorker", "handleTransportFinish failed: ${exception.message}", exception)
        retryCount.element++
        if (retryCount.element >= maxRetries) {
            continuation.resumeWithException(
                RuntimeException(
                    "达到最大重试次数，查询失败: ${exception.message}"
                )
            )
        } else {
            // 使用非挂起函数启动协程
            if (!continuation.isCancelled) {
                // A retry is launched only while the awaiting coroutine is active. If it was
                // cancelled, nothing is launched and the continuation is left as it is. launch is
                // used because these callback methods cannot suspend.
                retryScope.launch(Dispatchers.IO) {
                    worker.queryUploadStatusRetryOnFailure(
                        retryInterval,
                        continuation,
                        fileName,
                        fileSize,
                        md5,
                        ip,
                        jobId,
                        retryCount,
                        maxRetries,
                        retryScope
                    )
                }
            }
        }
    }

    /**
     * Any status other than COMPLETED or VERIFY_FAIL is taken as not finished and is queried
     * again. Polling therefore stops only on one of those two statuses, on reaching maxRetries, or
     * on cancellation.
     */
    override fun onResponse(response: GeneratedMessageV3) {
        try {
            if (response is FileUploadStatusResponse) {
                val status = response.fileUploadStatus
                val serverOffset = response.currentOffset
                val maxChunkSize = response.maxChunkSize

                BLog.d(
                    "UploadFileWorker",
                    "handleTransportFinish: jobId=$jobId, 重试次数=${retryCount.element}, " +
                        "上传状态=$status, 当前偏移=$serverOffset"
                )

                when (status) {
                    FileUploadStatus.FILE_UPLOAD_STATUS_COMPLETED -> {
                        // 文件上传完成
                        continuation.resume(Unit)
                    }

                    // Verification failure is final. It resumes with an exception at once without
                    // touching the counter, so no further query follows.
                    FileUploadStatus.FILE_UPLOAD_STATUS_VERIFY_FAIL -> {
                        // 文件验证失败
                        BLog.e("UploadFileWorker", "文件验证失败: $jobId")
                        continuation.resumeWithException(
                            RuntimeException("文件验证失败: $jobId")
                        )
                    }

                    else -> {
                        // 继续查询
                        retryCount.element++
                        if (retryCount.element >= maxRetries) {
                            // The exception message carries the last status seen, which shows the
                            // state the upload was left in.
                            BLog.e("UploadFileWorker", "达到最大重试次数($maxRetries)，文件上传状态检查超时: $jobId")
                            continuation.resumeWithException(
                                RuntimeException("文件上传状态检查超时，最终状态: $status")
                            )
                        } else {
                            // 使用非挂起函数启动协程
                            if (!continuation.isCancelled) {
                                retryScope.launch(Dispatchers.IO) {
                                    // Each branch calls its own worker method, but all of them get
                                    // the same continuation, counter and scope. Attempts from
                                    // failures and from responses therefore add up to one total.
                                    worker.queryUploadStatusRetryOnResponse1(
                                        retryInterval,
                                        continuation,
                                        fileName,
                                        fileSize,
                                        md5,
                                        ip,
                                        jobId,
                                        retryCount,
                                        maxRetries,
                                        retryScope
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // A response of another message type is counted as a failed attempt and retried,
                // not failed at once.
                BLog.e("UploadFileWorker", "handleTransportFinish: unexpected response type")
                retryCount.element++
                if (retryCount.element >= maxRetries) {
                    continuation.resumeWithException(
                        RuntimeException(
                            "达到最大重试次数，响应类型错误: ${response.javaClass.simpleName}"
                        )
                    )
                } else {
                    // 使用非挂起函数启动协程
                    if (!continuation.isCancelled) {
                        retryScope.launch(Dispatchers.IO) {
                            worker.queryUploadStatusRetryOnResponse2(
                                retryInterval,
                                continuation,
                                fileName,
                                fileSize,
                                md5,
                                ip,
                                jobId,
                                retryCount,
                                maxRetries,
                                retryScope
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Anything thrown inside the try block is counted and retried the same way. The check
            // runs after the increment, so a counter already at maxRetries minus one ends the wait
            // here.
            BLog.e("UploadFileWorker", "handleTransportFinish: error processing response", e)
            retryCount.element++
            if (retryCount.element >= maxRetries) {
                continuation.resumeWithException(
                    RuntimeException("达到最大重试次数，处理响应错误: ${e.message}")
                )
            } else {
                // 使用非挂起函数启动协程
                if (!continuation.isCancelled) {
                    retryScope.launch(Dispatchers.IO) {
                        worker.queryUploadStatusRetryOnResponse3(
                            retryInterval,
                            continuation,
                            fileName,
                            fileSize,
                            md5,
                            ip,
                            jobId,
                            retryCount,
                            maxRetries,
                            retryScope
                        )
                    }
                }
            }
        }
    }
}
