/*
 * Downloads one file from a remote agent as a WorkManager job and checks it against the hash the
 * agent reports. doWork runs runDownload on the IO dispatcher. runDownload reads the job keys from
 * inputData, then polls requestDownloadInfo once a second until the agent stops reporting
 * processing. It then hands off to handleTransport, which writes chunks fetched through
 * downloadChunk into a RandomAccessFile and resumes from the local file's length. The finished
 * file is hashed and compared, ignoring case, with the agent's full-file hash. totalSize must be
 * set from the info response before handleTransport runs, and the progress fields are instance
 * state that handleTransport updates as it goes.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters

import booster.agent.common.BoosterAgentCommon.CryptographicAlgorithm
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.common.filetransport.AdaptiveChunkStrategy
import com.quameza.boosterpilot.common.filetransport.AgentSender
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog

import com.google.protobuf.GeneratedMessageV3

import java.io.File
import java.io.RandomAccessFile

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class DownloadFileTransportWorker(context: Context, params: WorkerParameters) :
    BaseFileTransportWorker(context, params) {


    /**
     * One sender carries every RPC of this worker, and doWork closes it in its finally block on
     * every path.
     */
    private val agentSender = AgentSender()
    private lateinit var targetIp: String
    lateinit var downloadType: BoosterAgentManager.FileDownloadType
    private lateinit var downloadId: String
    private var fileName = ""

    lateinit var filePath: String
    private lateinit var fileHash: String
    /**
     * Set from the agent's info response in runDownload; handleTransport keeps requesting chunks
     * until totalRead reaches this value.
     */
    var totalSize: Long = 0
    private lateinit var jobId: String
    /**
     * Serves both as the offset sent with each chunk request and as the file position for the next
     * write, so the two stay equal.
     */
    var totalRead = 0L
    /**
     * Minimum gap in milliseconds between two setProgress calls; the final chunk is reported
     * regardless.
     */
    val progressUpdateInterval = 1000L // 1 second
    var lastProgressUpdateTime = 0L
    var lastReportedOffset = 0L

    companion object {
        const val TAG = "DownloadFileTransportWorker"
    }


    /**
     * 下载文件块
     * @param offset 偏移量，只读数据，不接收修改
     */
    suspend fun downloadChunk(ip: String, hash: String, offset: Long, dataLength: Int, downloadType: BoosterAgentManager.FileDownloadType): ByteArray {
        // Turns the callback RPC into a suspending call. onFailure rethrows the RpcException
        // unchanged so handleTransport can check isTimeoutError, and a response of any other type
        // becomes a RuntimeException.
        return suspendCancellableCoroutine { continuation ->
            agentSender.download(ip, hash, offset, dataLength, downloadType, object: RpcCallback {
            override fun onFailure(exception: RpcException) {
                BLog.e(TAG, "Failed to download chunk at offset $offset: $exception")
                continuation.resumeWithException(exception)
            }

            override fun onResponse(response: GeneratedMessageV3) {
                try {
                    if (response is BoosterAgentManager.FileDownloadReadResponse) {
                        continuation.resume(response.chunkData.toByteArray())
                    } else {
                        val errorMessage = "Unexpected response type: ${response::class.simpleName}"
                        BLog.e(TAG, errorMessage)
                        continuation.resumeWithException(RuntimeException(errorMessage))
                    }
                } catch (e: Exception) {
                    BLog.e(TAG, "Error processing download chunk response", e)
                    continuation.resumeWithException(e)
                }
            }
        }, 8000)

            // 处理协程取消
            continuation.invokeOnCancellation {
                BLog.d(TAG, "downloadChunk cancelled")
            }
        }
    }

    /**
     * 执行文件传输操作，从远程设备下载文件到本地
     * 该方法支持断点续传、自适应块大小调整和进度更新
     */
    private suspend fun handleTransport(ip: String, hash: String, file: File, job: String, fileDisplayName: String): Boolean {
        // 使用IO调度器执行下载任务
        return withContext(Dispatchers.IO) {
            // 使用RandomAccessFile支持文件的随机访问，以便实现断点续传
            val fileOutput = RandomAccessFile(file, "rw")
            // use closes the file when the block ends, whether through completion, the early
            // return on stop, or a rethrown exception.
            fileOutput.use {
                // 检查文件是否存在且不为空，用于断点续传的判断
                if (file.exists() && file.length() > 0) {
                    // 初始化已读取字节数为文件当前长度，实现断点续传
                    totalRead = file.length()
                    BLog.d(TAG, "Resuming download from $totalRead/$totalSize")
                    // 定位到文件末尾，准备继续写入
                    it.seek(totalRead)
                } else {
                    // 如果文件不存在或为空，则从头开始下载
                    totalRead = 0
                    BLog.d(TAG, "Starting new download")
                }
                // A new strategy is built on each call. It is asked for a size at the current
                // offset before every request, told of each written chunk, and asked for a Fail or
                // RetryAfterDelay decision on each timeout.
                val chunkStrategy = AdaptiveChunkStrategy(totalSize)

                // 初始化进度更新变量
                lastProgressUpdateTime = System.currentTimeMillis()
                lastReportedOffset = totalRead

                // 循环下载文件的每个块，直到文件下载完成或下载被取消
                while (totalRead < totalSize) {
                    // 检查是否被取消
                    if (isStopped) {
                        BLog.d(TAG, "Download job canceled: $job, progress: $totalRead/$totalSize")
                        return@withContext false
                    }

                    // The size is only an upper limit requested from the agent; totalRead grows by
                    // the bytes actually returned.
                    val chunkSize = chunkStrategy.nextChunkSize(totalRead)
                    try {
                        // 下载下一个数据块
                        val data = downloadChunk(ip, hash, totalRead, chunkSize, downloadType)
                        // 检查服务器返回的数据是否为空，为空则抛出异常
                        if (data.isEmpty()) {
                            throw IllegalStateException("下载成功但没有返回数据")
                        }
                        // 将下载的数据写入到文件中
                        fileOutput.write(data)
                        // 更新已读取的总字节数
                        totalRead += data.size
                        chunkStrategy.recordSuccess()

                        // Only update progress if enough time has passed or the download is complete
                        val currentTime = System.currentTimeMillis()
                        // With chunks landing every 300 ms, roughly every fourth chunk passes the
                        // one-second check. Reaching totalSize always publishes, so observers see
                        // the final 100%.
                        if (currentTime - lastProgressUpdateTime >= progressUpdateInterval || totalRead >= totalSize) {
                            // 准备进度更新数据
                            val progressData = mapOf(
                                "current_progress" to totalRead,
                                "total_progress" to totalSize,
                                "job_id" to job,
                                "display_name" to fileDisplayName,
                                "file_path" to filePath,
                                "file_size" to totalSize
                            )

                            // 更新工作器进度
                            setProgress(Data.Builder().putAll(progressData).build())

                            lastProgressUpdateTime = currentTime
                            lastReportedOffset = totalRead
                            // Inside the loop totalSize is greater than totalRead and totalRead is
                            // at least 0, so the divisor is never zero. For example, 2,500,000 of
                            // 10,000,000 gives 25.
                            val progressPercent = (totalRead * 100 / totalSize).toInt()
                            BLog.d(TAG, "Download progress: $job - $progressPercent% ($totalRead/$totalSize)")
                        }
                    } catch (e: RpcException) {
                        // Only timeouts are retried here; any other RpcException ends the
                        // transfer, and doWork maps its status code and network flag into the
                        // failure data.
                        if (e.isTimeoutError) {
                            when (chunkStrategy.recordTimeoutFailure()) {
                                AdaptiveChunkStrategy.FailureAction.Fail -> {
                                    BLog.e(
                                        TAG, "下载在最小分块超时，停止重试: $job, 偏移 $totalRead", e
                                    )
                                    throw e
                                }

                                // Nothing was written for the failed chunk, so the next pass
                                // requests the same offset. That pass may get a smaller size from
                                // the strategy and checks isStopped again first.
                                AdaptiveChunkStrategy.FailureAction.RetryAfterDelay -> {
                                    BLog.w(
                                        TAG,
                                        "下载超时，降到最小分块后重试: $job, 当前档 ${chunkStrategy.currentLevelSize()}, 最高档 ${chunkStrategy.maxAllowedLevelSize()}, 偏移 $totalRead"
                                    )
                                    // 短暂延迟后重试
                                    delay(500)
                                    // 重置文件位置，准备重试
                                    it.seek(totalRead)
                                }
                            }
                        } else {
                            throw e
                        }
                    }
                }
            }
            // Reached only when the loop ends with totalRead at or past totalSize.
            return@withContext true
        }
    }


    private suspend fun requestDownloadInfo(
        targetIp: String,
        downloadId: String,
        downloadType: BoosterAgentManager.FileDownloadType
    ): BoosterAgentManager.FileDownloadCreateResponse? {
        // Unlike downloadChunk, every failure here resumes with null, so runDownload turns it into
        // a failure Result instead of an exception.
        return suspendCancellableCoroutine { continuation ->
            agentSender.requestToDownload(targetIp, downloadId, downloadType, object : RpcCallback {
                override fun onFailure(exception: RpcException) {
                    BLog.e(TAG, "Failed to request download info: $exception")
                    continuation.resume(null)
                }

                override fun onResponse(response: GeneratedMessageV3) {
                    try {
                        if (response is BoosterAgentManager.FileDownloadCreateResponse) {
                            continuation.resume(response)
                        } else {
                            val errorMessage = "Unexpected response type: ${response::class.simpleName}"
                            BLog.e(TAG, errorMessage)
                            continuation.resume(null)
                        }
                    } catch (e: Exception) {
                        BLog.e(TAG, "Error processing download info response", e)
                        continuation.resume(null)
                    }
                }
            })

            continuation.invokeOnCancellation {
                BLog.d(TAG, "requestDownloadInfo cancelled")
            }
        }
    }

    /**
     * Failures found before or after the transfer carry only error_message; exception failures
     * from doWork carry more keys.
     */
    private fun failure(message: String): Result =
        Result.failure(Data.Builder().putAll(mapOf("error_message" to message)).build())

    private suspend fun runDownload(): Result {
        val inputData = inputData
        // job_id, file_path, transport_ip and download_id are required, and a missing one fails
        // the job before any RPC. display_name falls back to the file path, and download_type
        // falls back to orchestration data.
        jobId = inputData.getString("job_id") ?: return failure("Missing job ID")
        filePath = inputData.getString("file_path") ?: return failure("Missing file path")
        val displayName = inputData.getString("display_name") ?: filePath
        targetIp = inputData.getString("transport_ip") ?: return failure("Missing target IP")
        downloadType = BoosterAgentManager.FileDownloadType.forNumber(
            inputData.getInt(
                "download_type",
                BoosterAgentManager.FileDownloadType.FILE_DOWNLOAD_TYPE_ORCHESTRATION_DATA.number
            )
        )
        downloadId = inputData.getString("download_id") ?: return failure("Missing download ID")

        BLog.d(
            TAG,
            "Download job started: $jobId, file: $filePath, ip: $targetIp, downloadId: $downloadId, downloadType: $downloadType"
        )

        var info = requestDownloadInfo(targetIp, downloadId, downloadType) ?: return failure("Failed to get download info")

        // This loop ends only when the agent reports processing as false, when a request returns
        // null, or when the coroutine is cancelled; each pass waits 1000 ms.
        while (info.processing) {
            BLog.d(TAG, "Download job is processing: $downloadId, file: $filePath, ip: $targetIp, downloadType: $downloadType")
            kotlinx.coroutines.delay(1000L)
            info = requestDownloadInfo(targetIp, downloadId, downloadType) ?: return failure("Failed to get download info")
        }

        // These values come from the last info response, the first one with processing false, and
        // totalSize must be set here before handleTransport reads it.
        fileHash = info.fullFileHashValue
        totalSize = info.totalSize
        fileName = info.filename
        val hashAlgorithm = info.hashAlgorithm

        val file = File(filePath)
        val parentDir = file.parentFile
        // parentFile is null for a bare file name, and then no directory is created.
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return failure("Failed to create parent directory")
            }
        }

        // fileHash is passed as the download key, so the same hash identifies the file in every
        // chunk request. The finished file, a resumed part included, must hash to it as well, with
        // the algorithm chosen the way UploadFileTransportWorker chooses it.
        val success = handleTransport(targetIp, fileHash, file, jobId, displayName) && fileHash.equals(
            if (hashAlgorithm == CryptographicAlgorithm.ALGORITHM_MD5) calculateFileMD5WithProgress(file, totalSize, jobId)
            else calculateFileHashWithProgress(file, totalSize, jobId, if (hashAlgorithm == CryptographicAlgorithm.ALGORITHM_SHA1) ALGORITHM_SHA1 else ALGORITHM_SHA256),
            ignoreCase = true
        )
        // Success needs both a complete transfer and a matching hash. Any algorithm other than MD5
        // and SHA1 is hashed with SHA-256.
        return if (success) {
            BLog.d(TAG, "Download job completed: $jobId, file: $filePath")
            // The key md5_result holds the agent's hash whatever the algorithm, and hash_algorithm
            // carries the enum number needed to read it.
            Result.success(
                Data.Builder().putAll(
                    mapOf(
                        "file_path" to filePath,
                        "hash_algorithm" to hashAlgorithm.number,
                        "md5_result" to fileHash
                    )
                ).build()
            )
        } else {
            failure("Download failed")
        }
    }

    /**
     * Every exception from runDownload becomes a failure Result. An RpcException supplies a status
     * code and network and timeout flags, while other exceptions get code 0 and false flags.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            runDownload()
        } catch (e: Exception) {
            BLog.e(TAG, "Download job failed: $jobId", e)
            Result.failure(
                Data.Builder().putAll(
                    mapOf(
                        "error_message" to e.message,
                        "error_code" to ((e as? RpcException)?.statusCode ?: 0),
                        "network_error" to ((e as? RpcException)?.isNetworkError ?: false),
                        "timeout_error" to ((e as? RpcException)?.isTimeoutError ?: false)
                    )
                ).build()
            )
        } finally {
            agentSender.close()
        }
    }

}
