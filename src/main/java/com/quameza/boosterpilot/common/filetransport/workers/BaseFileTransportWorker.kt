/*
 * Gives file-transport coroutine workers a shared way to hash a file: the file is streamed in
 * chunks into a MessageDigest, and bytesToHex turns the digest into lowercase hex. Between chunks
 * the worker's isStopped flag is polled, and null is returned once it is set, so callers must read
 * null as cancellation. The passed file size only picks the buffer size and feeds logs; it does
 * not limit how much is read.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.quameza.boosterpilot.utils.log.BLog

import java.io.File
import java.security.MessageDigest
import java.util.Locale

/**
 * File Transport Worker基类
 * 提供Hash计算功能和通用方法
 */
abstract class BaseFileTransportWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        const val TAG = "FileTransportWorker"
        const val KEY_MD5_RESULT = "md5_result"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val KEY_CURRENT_PROGRESS = "current_progress"
        const val KEY_TOTAL_PROGRESS = "total_progress"
        const val KEY_FILE_SIZE = "file_size"

        const val KEY_ERROR_CODE = "error_code"
        const val KEY_NETWORK_ERROR = "network_error"
        const val KEY_TIMEOUT_ERROR = "timeout_error"

        // Hash algorithm constants
        const val ALGORITHM_MD5 = "MD5"
        /**
         * These are standard MessageDigest names and can be passed straight to
         * calculateFileHashWithProgress.
         */
        const val ALGORITHM_SHA1 = "SHA-1"
        const val ALGORITHM_SHA256 = "SHA-256"
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF undoes sign extension: byte -1 becomes 255, giving nibbles 15 and
            // 15, so "ff" after lowercasing.
            val v = bytes[i].toInt() and 0xFF
            hexChars[i * 2] = "0123456789ABCDEF"[v ushr 4]
            hexChars[i * 2 + 1] = "0123456789ABCDEF"[v and 0x0F]
        }
        return String(hexChars).lowercase(Locale.ROOT)
    }

    /**
     * 计算文件Hash值（支持多种算法）
     * @param file 要计算hash的文件
     * @param fileSize 文件大小
     * @param jobId 任务ID
     * @param algorithm Hash算法（MD5, SHA-1, SHA-256等）
     * @return Hash值（小写16进制字符串），取消时返回null
     */
    suspend fun calculateFileHashWithProgress(
        file: File,
        fileSize: Long,
        jobId: String,
        algorithm: String
    ): String? {
        // 动态缓冲区大小：大文件使用更大的缓冲区
        val bufferSize = when {
            // The thresholds are strict: a 50 MB file gets 16 KB, and exactly 100 MB still gets 16
            // KB, not 32 KB.
            fileSize > 100 * 1024 * 1024 -> 32768  // 100MB+ 文件使用32KB缓冲区
            fileSize > 10 * 1024 * 1024 -> 16384   // 10MB+ 文件使用16KB缓冲区
            else -> 8192  // 小文件使用8KB缓冲区
        }
        
        val buffer = ByteArray(bufferSize)
        var processedBytes = 0L

        // An unknown algorithm name makes getInstance throw NoSuchAlgorithmException before the
        // file is opened.
        val digest = MessageDigest.getInstance(algorithm)
        file.inputStream().use { inputStream ->
            var bytesRead: Int
            // An empty file skips the loop and yields the hash of empty input.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
                processedBytes += bytesRead

                // 检查Worker是否被取消
                if (isStopped) {
                    BLog.d(TAG, "$algorithm 计算被取消: $jobId, 进度: $processedBytes/$fileSize")
                    // Returning here skips digest(), and use still closes the stream; cancellation
                    // is noticed only after a whole chunk has been hashed.
                    return null
                }
            }
        }

        val hashBytes = digest.digest()

        return bytesToHex(hashBytes)
    }

    /**
     * 计算文件的真实MD5值
     */
    suspend fun calculateFileMD5WithProgress(file: File, fileSize: Long, jobId: String): String? {
        // 动态缓冲区大小：大文件使用更大的缓冲区
        val bufferSize = when {
            fileSize > 100 * 1024 * 1024 -> 32768  // 100MB+ 文件使用32KB缓冲区
            fileSize > 10 * 1024 * 1024 -> 16384   // 10MB+ 文件使用16KB缓冲区
            else -> 8192  // 小文件使用8KB缓冲区
        }
        
        val buffer = ByteArray(bufferSize)
        var processedBytes = 0L

        // This is the same chunked, cancellable loop as calculateFileHashWithProgress, with the
        // algorithm fixed to MD5.
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { inputStream ->
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
                processedBytes += bytesRead

                // 检查Worker是否被取消
                if (isStopped) {
                    BLog.d(TAG, "MD5计算被取消: $jobId, 进度: $processedBytes/$fileSize")
                    return null
                }
            }
        }

        val hashBytes = digest.digest()

        // MD5 gives 16 bytes, so the result is 32 hex characters.
        return bytesToHex(hashBytes)
    }
}
