/*
 * Hashes a local file, asks the server whether a file with that hash is already stored, and if
 * not, gets a resume offset and maximum chunk size, uploads the remaining bytes in chunks and then
 * polls until the server confirms the whole file. doWork runs these steps in order: hash,
 * checkIfUploaded, requestUploadInfo, handleTransport, handleTransportFinish. Each callback-based
 * AgentSender call is wrapped in suspendCancellableCoroutine, and its continuation is handed to a
 * callback object, so the steps run one after another. All steps share one agentSender, which
 * doWork closes in its finally block, and every progress report uses the same set of keys.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import booster.agent.common.BoosterAgentCommon.CryptographicAlgorithm
import com.quameza.boosterpilot.common.filetransport.AdaptiveChunkStrategy
import com.quameza.boosterpilot.common.filetransport.AgentSender
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

/**
 * 文件上传Worker，支持恢复
 */
class UploadFileTransportWorker(
    context: Context,
    params: WorkerParameters
) : BaseFileTransportWorker(context, params) {

    companion object {
        const val TAG = "UploadFileWorker"
    }

    /**
     * Shared by every RPC step of this worker and closed in doWork's finally block, so nothing in
     * this class uses it after doWork returns.
     */
    val agentSender = AgentSender()

    /**
     * 检查文件是否已上传
     */
    private suspend fun checkIfUploaded(
        fileName: String,
        md5: String,
        fileSize: Long,
        ip: String,
        hashAlgorithm: CryptographicAlgorithm
    ): Boolean = suspendCancellableCoroutine { cont ->
        agentSender.getUploadStatus(fileName, fileSize, md5, CheckIfUploadedCallback(cont), ip, hashAlgorithm)
    }

    /**
     * 执行文件传输操作
     * @param filePath 文件路径
     * @param md5 文件的 MD5 校验码
     * @param maxChunkSize 最大分块大小
     * @param startOffset 起始偏移量
     * @param jobId 任务ID
     * @param displayName 显示名称
     * @return 传输是否成功
     */
    private suspend fun handleTransport(
        filePath: String,
        md5: String,
        maxChunkSize: Int,
        startOffset: Long,
        jobId: String,
        displayName: String,
        transportIp: String
    ): Boolean {
        // fileSize is read once here, so the loop bound does not change if the file grows during
        // the upload.
        val file = File(filePath)
        val fileSize = file.length()
        var offset = startOffset
        var chunkCount = 0
        // The strategy picks each chunk size and is told about each success and timeout; a new
        // instance is made per call, so its state does not carry over between worker runs.
        val chunkStrategy = AdaptiveChunkStrategy(fileSize, maxChunkSize)
        // Holds the last offset reported through setProgress in the loop.
        var totalUploaded = startOffset
        // Starting at 0 means the first successful chunk always reports progress, because the
        // current time minus 0 is far above 1000.
        var lastProgressTime = 0L

        if (maxChunkSize <= 0) {
            throw IllegalArgumentException("最大分块大小必须大于0")
        }

        // Valid offsets run from 0 to fileSize inclusive; an offset equal to fileSize means the
        // server already holds every byte.
        if (startOffset < 0 || startOffset > fileSize) {
            throw IllegalArgumentException("起始偏移量超出文件范围")
        }

        // Returning here also keeps fileSize above zero for the rest of the method, so the
        // percentage division cannot divide by zero; an empty file needs startOffset 0 and exits
        // here.
        if (startOffset == fileSize) {
            return true
        }

        // Sized to the largest entry in LEVELS so one buffer is allocated once and reused for
        // every chunk.
        val buffer = ByteArray(AdaptiveChunkStrategy.LEVELS.last().toInt())
        // Opened read-only and closed in the finally block, so the handle is released on
        // cancellation, RPC errors and normal completion.
        val randomAccessFile = java.io.RandomAccessFile(file, "r")

        try {
            randomAccessFile.seek(startOffset)

            // 逐块传输文件
            while (offset < fileSize) {
                // Stop requests are checked once per chunk; the thrown CancellationException is an
                // Exception, so doWork's catch turns it into a failure result.
                if (isStopped) {
                    BLog.d(TAG, "文件上传被取消: $jobId, 当前偏移: $offset")
                    throw CancellationException("文件上传被取消")
                }

                val chunkSize = chunkStrategy.nextChunkSize(offset)

                // A read may return fewer bytes than chunkSize near the end of the file; -1 means
                // the file ended before offset reached fileSize, and the loop just stops.
                val bytesRead = randomAccessFile.read(buffer, 0, chunkSize)
                if (bytesRead == -1) break // 文件读取完毕

                // Only a full buffer is sent as it is; for example, with a 4096-byte buffer and
                // 1000 bytes read, a new 1000-byte array is sent.
                val actualChunk = if (buffer.size == bytesRead) buffer else buffer.copyOf(bytesRead)
                BLog.w(TAG, "上传分块: $chunkCount, 偏移 $offset, 大小 $bytesRead 分块　$chunkSize　文件大小 $fileSize")
                try {
                    // 上传分块
                    val newOffset = uploadChunk(md5, actualChunk, bytesRead, chunkCount, offset, transportIp)

                    // 验证服务端返回的新偏移量是否合理
                    if (newOffset <= offset) {
                        // An offset that does not move forward would make the loop resend the same
                        // bytes forever, so it is turned into an error.
                        throw IllegalStateException("上传成功但服务端偏移未推进: $newOffset")
                    }

                    // The next offset comes from the server, not from offset plus bytesRead, and
                    // the seek below moves the file pointer to match what the server holds.
                    offset = newOffset
                    chunkStrategy.recordSuccess()
                    randomAccessFile.seek(offset)
                    chunkCount++

                    // 更新进度
                    val currentTime = System.currentTimeMillis()
                    // Progress is throttled to at most once per second, except that reaching the
                    // end of the file always reports.
                    if (currentTime - lastProgressTime >= 1000 || offset >= fileSize) {
                        setProgress(
                            workDataOf(
                                "current_progress" to offset,
                                "total_progress" to fileSize,
                                "job_id" to jobId,
                                "display_name" to displayName,
                                "file_path" to filePath,
                                "file_size" to fileSize
                            )
                        )
                        lastProgressTime = currentTime
                        totalUploaded = offset
                        // Computed in Long before toInt; for example, offset 512 of fileSize 2048
                        // gives 51200 / 2048 = 25.
                        val progressPercent = (100 * offset / fileSize).toInt()
                        BLog.d(TAG, "上传进度: $jobId - $progressPercent% ($offset/$fileSize), 分块: $chunkCount")
                    }
                } catch (e: RpcException) {
                    // Only timeouts are retried; any other RpcException goes straight to doWork's
                    // catch.
                    if (!e.isTimeoutError) {
                        throw e
                    }

                    // The strategy decides from its own timeout record whether this chunk is tried
                    // again or the upload gives up.
                    when (chunkStrategy.recordTimeoutFailure()) {
                        AdaptiveChunkStrategy.FailureAction.RetryAfterDelay -> {
                            BLog.w(
                                TAG,
                                "上传超时，降到最小分块后重试: $jobId, 当前档 ${chunkStrategy.currentLevelSize()}, 最高档 ${chunkStrategy.maxAllowedLevelSize()}, 偏移 $offset"
                            )
                            delay(500)
                            // The failed read moved the file pointer forward by bytesRead, so
                            // seeking back to the unchanged offset re-reads the same bytes for the
                            // retry.
                            randomAccessFile.seek(offset)
                        }

                        AdaptiveChunkStrategy.FailureAction.Fail -> {
                            BLog.e(TAG, "上传在最小分块超时，停止重试: $jobId, 偏移 $offset", e)
                            // Rethrowing the original RpcException lets doWork record
                            // timeout_error as true.
                            throw e
                        }
                    }
                }

            }

            // 确保最终进度已上报
            if (offset >= fileSize && totalUploaded < fileSize) {
                setProgress(
                    workDataOf(
                        "current_progress" to fileSize,
                        "total_progress" to fileSize,
                        "job_id" to jobId,
                        "display_name" to displayName,
                        "file_path" to filePath,
                        "file_size" to fileSize
                    )
                )
            }
        } finally {
            randomAccessFile.close()
        }

        // chunkCount counts only chunks sent in this run, not the bytes before startOffset.
        BLog.d(TAG, "文件上传完成: $jobId, 分块数: $chunkCount")
        return true
    }

    /**
     * 等待服务端确认文件已完整接收
     * @param filePath 文件路径
     * @param md5 文件的 MD5 校验码
     * @param expectedOffset 期望的最终偏移量（文件大小）
     * @param jobId 任务ID
     * */
    private suspend fun handleTransportFinish(
        filePath: String,
        md5: String,
        expectedOffset: Long,
        jobId: String,
        transportIp: String
    ): Unit = suspendCancellableCoroutine { cont ->
        val fileName = File(filePath).name
        // A mutable counter shared across the retry callbacks, so attempts add up over repeated
        // queryUploadStatus calls.
        val count = Ref.IntRef()
        // A separate scope on the IO dispatcher, not a child of the worker's coroutine; it is
        // cancelled when this wait is cancelled, so pending retries stop.
        val serverCheckScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        cont.invokeOnCancellation {
            BLog.d(TAG, "上传确认被取消: $jobId")
            serverCheckScope.cancel()
        }

        // Passes 60 as the retry limit and 300 ms as the interval; if the callback waits that long
        // between each attempt, confirmation can take at least 18 seconds.
        queryUploadStatus(
            fileName,
            expectedOffset,
            md5,
            transportIp,
            jobId,
            count,
            cont,
            60,
            serverCheckScope,
            300L
        )
    }

    // 轮询服务端上传状态，直到确认完成或超出重试次数；QueryUploadStatusCallback schedules each retry.
    internal fun queryUploadStatus(
        fileName: String,
        expectedOffset: Long,
        md5: String,
        transportIp: String,
        jobId: String,
        count: Ref.IntRef,
        continuation: CancellableContinuation<Unit>,
        maxRetries: Int,
        scope: CoroutineScope,
        intervalMs: Long
    ) {
        // Each query builds a fresh callback that holds this worker and every argument, so the
        // callback can call queryUploadStatus again with the same values.
        agentSender.getUploadStatus(fileName, expectedOffset, md5, QueryUploadStatusCallback(
            jobId, count, continuation, maxRetries, scope, intervalMs, this, fileName, expectedOffset, md5, transportIp
        ), transportIp)
    }

    /**
     * The resulting pair is unpacked in doWork as the start offset and the maximum chunk size.
     */
    private suspend fun requestUploadInfo(
        fileName: String,
        fileSize: Long,
        fileMd5: String,
        extension: String,
        transportIp: String,
        hashAlgorithm: CryptographicAlgorithm
    ): Pair<Long, Int> = suspendCancellableCoroutine { cont ->
        agentSender.requestToUpload(
            fileName,
            fileSize,
            fileMd5,
            extension,
            RequestUploadInfoCallback(cont),
            transportIp,
            hashAlgorithm
        )
        // The cancellation handler is registered after the request is sent and only logs; it does
        // not stop the request.
        cont.invokeOnCancellation { BLog.d(TAG, "请求上传信息被取消") }
    }

    /**
     * 上传分块文件
     * @param md5 文件的 MD5 校验码
     * @param buffer 上传的数据缓冲区（大小可能与 bytesRead 不一致）
     * @param bytesRead 实际读取的字节数
     * @param count 分块序号
     * @param offset 当前偏移量
     * @param transportIp 文件传输 IP
     * @return 新的偏移量
     */
    private suspend fun uploadChunk(
        md5: String,
        buffer: ByteArray,
        bytesRead: Int,
        count: Int,
        offset: Long,
        transportIp: String
    ): Long = suspendCancellableCoroutine { cont ->
        agentSender.uploadFile(
            md5,
            offset,
            bytesRead,
            buffer,
            UploadChunkCallback(count, offset, cont),
            transportIp,
            8000L
        )
        // Like requestUploadInfo, the cancellation handler only logs; the callback gets the chunk
        // index and offset for its own use.
        cont.invokeOnCancellation { BLog.d(TAG, "分块上传被取消: $count, 偏移 $offset") }
    }

    /**
     * Runs on the IO dispatcher because hashing and RandomAccessFile reads block.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // 获取输入数据（如果为空则兜底为默认值）
            val jobId = inputData.getString("job_id") ?: "default"
            val displayName = inputData.getString("display_name") ?: "MD5计算器"
            // file_path is the only required input; a missing path fails at once, and the finally
            // block still closes agentSender.
            val filePath = inputData.getString("file_path") ?: return@withContext Result.failure(
                Data.Builder().putString("error_message", "文件路径为空").build()
            )
            val extension = inputData.getString("file_extension") ?: ""
            val transportIp = inputData.getString("transport_ip") ?: ""
            val hashAlgorithmNumber = inputData.getInt(
                "hash_algorithm",
                CryptographicAlgorithm.ALGORITHM_MD5.number
            )
            // The stored number is mapped back to the enum; when no key is given it falls back to
            // MD5's number.
            val hashAlgorithm = CryptographicAlgorithm.forNumber(hashAlgorithmNumber)

            BLog.d(TAG, "开始计算文件MD5: $jobId ($displayName), 文件: $filePath 扩展名: $extension")

            val file = File(filePath)

            if (!file.exists()) {
                BLog.e(TAG, "文件不存在: $filePath")
                return@withContext Result.failure(
                    Data.Builder()
                        .putString("error_message", "文件不存在: $filePath")
                        .build()
                )
            }

            // 获取文件大小（用于进度）
            val fileSize = file.length()
            setProgress(
                workDataOf(
                    "current_progress" to 0,
                    "total_progress" to fileSize,
                    "job_id" to jobId,
                    "display_name" to displayName,
                    "file_path" to filePath,
                    "file_size" to fileSize
                )
            )
            // The value is named md5 but holds whichever hash was chosen: SHA1 uses "SHA-1", and
            // any other non-MD5 value uses "SHA-256".
            val md5 = if (hashAlgorithm == CryptographicAlgorithm.ALGORITHM_MD5) {
                calculateFileMD5WithProgress(file, fileSize, jobId)
            } else {
                val algorithm = if (hashAlgorithm == CryptographicAlgorithm.ALGORITHM_SHA1) "SHA-1" else "SHA-256"
                calculateFileHashWithProgress(file, fileSize, jobId, algorithm)
            }

            // A null hash is treated as a cancelled calculation and ends the work before any
            // network call.
            if (md5 == null) {
                BLog.d(TAG, "MD5计算被取消: $jobId")
                return@withContext Result.failure(
                    Data.Builder()
                        .putString("error_message", "MD5计算被取消: $jobId")
                        .build()
                )
            }

            // When the server already holds a file with this hash, the work succeeds with full
            // progress and no bytes are sent.
            if (checkIfUploaded(file.name, md5, fileSize, transportIp, hashAlgorithm)) {
                BLog.d(TAG, "文件已上传: $filePath, MD5: $md5")
                return@withContext Result.success(
                    Data.Builder()
                        .putLong("current_progress", fileSize)
                        .putLong("total_progress", fileSize)
                        .putString("job_id", jobId)
                        .putString("display_name", displayName)
                        .putString("md5_result", md5)
                        .putString("file_path", filePath)
                        .putLong("file_size", fileSize)
                        .build()
                )

            }

            // A non-zero start offset from the server lets an interrupted upload resume instead of
            // starting at zero.
            val (startOffset, maxChunkSize) = requestUploadInfo(
                file.name,
                fileSize,
                md5,
                extension,
                transportIp,
                hashAlgorithm
            )

            BLog.i(
                TAG,
                "上传文件: $filePath, 文件大小: $fileSize 字节, 偏移量: $startOffset, 最大块大小: $maxChunkSize md5: $md5"
            )

            val transportResult =
                handleTransport(filePath, md5, maxChunkSize, startOffset, jobId, displayName, transportIp)

            // 检查是否被取消或失败
            if (!transportResult) {
                BLog.d(TAG, "文件上传被取消或失败: $jobId")
                return@withContext Result.failure(
                    Data.Builder()
                        .putString("error_message", "MD5计算被取消: $jobId")
                        .build()
                )
            }

            // Suspends until the server confirms the file; if it resumes with an exception, the
            // catch below handles it.
            handleTransportFinish(filePath, md5, fileSize, jobId, transportIp)

            BLog.d(TAG, "文件上传完成: $jobId, MD5: $md5")

            return@withContext Result.success(
                Data.Builder()
                    .putLong("current_progress", fileSize)
                    .putLong("total_progress", fileSize)
                    .putString("job_id", jobId)
                    .putString("display_name", displayName)
                    .putString("file_path", filePath)
                    .putLong("file_size", fileSize)
                    .putString("md5_result", md5)
                    .build()
            )
        } catch (e: Exception) {
            // Any exception becomes failure data; RpcException fields are copied, and other
            // exceptions get error code 0 and false network and timeout flags.
            BLog.e(TAG, "文件上传错误: ${e.message}", e)
            return@withContext Result.failure(
                Data.Builder()
                    .putString("error_message", e.message ?: "未知错误")
                    .putInt("error_code", (e as? RpcException)?.statusCode ?: 0)
                    .putBoolean("network_error", (e as? RpcException)?.isNetworkError ?: false)
                    .putBoolean("timeout_error", (e as? RpcException)?.isTimeoutError ?: false)
                    .build()
            )
        } finally {
            // Runs on every exit path, including early returns and failures.
            agentSender.close()
        }
    }
}
