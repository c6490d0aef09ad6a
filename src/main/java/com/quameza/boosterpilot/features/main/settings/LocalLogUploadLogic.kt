/*
 * Gathers the app's own log files whose time span overlaps a requested window, zips them into the
 * cache directory and registers the archive with the log-upload backend to get object-storage
 * credentials. prepareAndUpload runs the preparation on an IO scope and returns an AppUploadInfo,
 * or null when no log file matches; startUpload then hands that info to a BaseLogUpload kept per
 * robot serial in uploaderMap and reports the outcome back to the backend. resumeUpload asks the
 * backend for fresh credentials for an already prepared task and re-registers the uploader.
 * prepareUploader must run for a robot before startUpload so its cached uploader is configured.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context
import com.quameza.boosterpilot.utils.common.retryRetrofitCall
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.LogUploadCall
import com.quameza.boosterpilot.utils.storage.FileSystemHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 本地日志上传逻辑
 */
class LocalLogUploadLogic(private var context: Context) {

    /**
     * SupervisorJob keeps the scope alive when one preparation job fails, so later
     * prepareAndUpload calls can still launch on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Keyed by robot serial; an entry is created on first use and reused afterwards, so the
     * isOversea flag of that first call fixes which uploader kind a robot gets.
     */
    private var uploaderMap = mutableMapOf<String, BaseLogUpload>()
    /**
     * Holds only the latest preparation job; prepareAndUpload replaces it and cancel clears it.
     */
    private var currentJob: Job? = null
    
    companion object {
        private const val TAG = "LocalLogUploadLogic"
        // 1MB
        const val PART_SIZE = 1024 * 1024

        private const val LOG_FILE_TIMESTAMP_PATTERN = "yyyyMMdd_HHmmss"

        /**
         * Inclusive overlap test in the same unit as the arguments: a file spanning 100..200
         * overlaps a query of 200..300 because 100 <= 300 and 200 >= 200, but not a query of
         * 201..300.
         */
        internal fun isTimeRangeOverlapping(
            fileStartTime: Long,
            fileEndTime: Long,
            queryStartTime: Long,
            queryEndTime: Long
        ): Boolean = fileStartTime <= queryEndTime && fileEndTime >= queryStartTime

        /**
         * Returns seconds, not milliseconds, and null when the name's timestamp cannot be parsed.
         */
        internal fun parseLogFileTimeRange(file: File): LogFileTimeRange? {
            val formatter = SimpleDateFormat(LOG_FILE_TIMESTAMP_PATTERN, Locale.getDefault())
            // For a name like booster_<stamp>_pid42.log, removing prefix and suffix leaves
            // <stamp>_pid42 and splitting on _pid leaves <stamp>; splitting on a bare underscore
            // would cut the stamp, whose pattern itself contains one.
            val timestampPart = file.name
                .removePrefix("booster_")
                .removeSuffix(".log")
                .split("_pid")[0]

            return try {
                val startTime = formatter.parse(timestampPart)?.time?.div(1000) ?: return null
                // The end is the file's last-modified second, raised to the start when the
                // modification time is earlier, so endTime is never below startTime.
                val endTime = maxOf(startTime, file.lastModified() / 1000)
                LogFileTimeRange(startTime = startTime, endTime = endTime)
            } catch (_: Exception) {
                null
            }
        }
    }

    data class LogFileTimeRange(
        val startTime: Long,
        val endTime: Long
    )
    
    /**
     * 压缩日志文件
     */
    private fun compressLogFiles(robotSn: String, logFiles: List<File>): File {
        /**
         * Second-level timestamp, so two archives for the same robot made within one second share
         * a name and the later one overwrites the earlier.
         */
        val timestamp = SimpleDateFormat(LOG_FILE_TIMESTAMP_PATTERN, Locale.getDefault())
            .format(Date())
        val zipFile = File(context.cacheDir, "${robotSn}_${timestamp}.zip")
        /**
         * The input stream is opened before the entry is started, so a file that cannot be opened
         * throws out of this method before a half-written entry exists.
         */
        ZipOutputStream(zipFile.outputStream().buffered()).use { zos ->
            logFiles.forEach { file ->
                file.inputStream().buffered().use { input ->
                    zos.putNextEntry(ZipEntry(file.name))
                    input.copyTo(zos)
                    zos.closeEntry()
                }
            }
        }
        return zipFile
    }

    /**
     * 准备上传
     */
    private suspend fun doPrepareAndUpload(robotSn: String, 
        robotName: String, 
        robotModel: String, 
        firmwareVersion: String, 
        appVersion: String, 
        isOversea: Boolean, 
        taskId: String,
        timeRangeStart: Long,
        timeRangeEnd: Long): AppUploadInfo? {

        // Returns null when no log file overlaps the window and throws when the upload API is
        // missing or preparation fails; the MD5 and size are taken from the finished archive, so
        // compression must complete first.
        BLog.d(TAG, "doPrepareAndUpload: timeRangeStart=$timeRangeStart, timeRangeEnd=$timeRangeEnd")

        // 1. 查找并压缩日志文件
        val logFiles = findLogFilesInRange(timeRangeStart, timeRangeEnd)
        BLog.d(TAG, "Found ${logFiles.size} log files in range")
        logFiles.forEach { file ->
            BLog.d(TAG, "Log file: ${file.name}")
        }
        if (logFiles.isEmpty()) {
            return null
        }
        val compressedFile = compressLogFiles(robotSn, logFiles)
        val fileMD5 = FileSystemHelper.getInstance().calculateFileMd5(compressedFile.absolutePath)
        val fileSize = compressedFile.length()
        BLog.d(TAG, "Log archive prepared, file=${compressedFile.absolutePath} MD5=$fileMD5 size=${fileSize} bytes")

        //2. 准备上传
        val uploader = LogUploadCall.getUploadApi(isOversea) ?: throw Exception("Failed to get upload API")

        // Describes the zipped archive to the backend; the same name, MD5 and size are copied into
        // the returned AppUploadInfo so later steps refer to the same file.
        val requestBody = LogUploadCall.LogUploadRequest(
            platform = "android",
            robotSn = robotSn,
            robotNickName = robotName,
            robotModel = robotModel,
            firmwareVersion = firmwareVersion,
            appVersion = appVersion,
            taskId = taskId,
            fileName = compressedFile.name,
            md5 = fileMD5.toString(),
            size = fileSize.toInt(),
            supportedOss = arrayOf("aliyun", "aws")
        )

        // The shouldRetry lambda yields true for a non-2xx response or a business code other than 0.
        val (isSuccess, body) = retryRetrofitCall(retrofitCall = {
            val result = uploader.prepareUpload(requestBody)

            val httpResponse = result.raw()
            val response = result.body() as? LogUploadCall.LogUploadResponse

            // 仅在主执行体中记录错误日志
            if (!httpResponse.isSuccessful || response == null || response.code != 0) {
                // Failures are logged inside the call body, so each attempt that fails leaves its
                // own log line.
                val message = response?.message ?: "Unknown error"
                val errorBody = try {
                    result.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                BLog.e(TAG, "Prepare upload failed, business code = ${response?.code}, http code = ${httpResponse.code}, message = $message, error body = $errorBody")
            }

            result
        }, shouldRetry = { result ->
            val httpResponse = result.raw()
            val response = (result.body() as? LogUploadCall.LogUploadResponse)
            !(httpResponse.isSuccessful && response?.code == 0)
        })

        // The outcome comes from retryRetrofitCall's pair; a failed attempt's body is only used
        // for its message in the exception below.
        val response = body as? LogUploadCall.LogUploadResponse
        val data = response?.data

        // if prepare success
        val uploadInfo = if (isSuccess && data != null) {
            BLog.d(TAG, "Prepare upload success: ${data.fileId}")

            // Progress starts at zero parts and bytes; totalParts is derived from the archive
            // size, e.g. 2,621,440 bytes gives 3 parts.
            AppUploadInfo(
                robotSn = robotSn,
                taskId = taskId,
                fileName = compressedFile.name,
                filePath = compressedFile.absolutePath,
                fileSize = fileSize,
                md5 = fileMD5.toString(),
                uploadedParts = 0,
                uploadedBytes = 0L,
                totalParts = calculatePartCount(fileSize),
                isGlobal = isOversea,
                ossEndpoint = data.config?.endpoint,
                ossBucket = data.config?.bucket,
                ossObjectKey = data.config?.objectKey,
                ossAk = data.config?.ak,
                ossSk = data.config?.sk,
                ossToken = data.config?.token,
                ossRegion = data.config?.region,
                fileId = data.fileId
            )
        } else {
            throw Exception("Prepare upload failed: ${response?.message ?: "Unknown error"}")
        }
        // Configures the cached uploader for this robot with the fresh credentials, which
        // startUpload later relies on.
        prepareUploader(robotSn, isOversea, data.config!!)

        return uploadInfo
    }

    /**
     * Both bounds are in seconds, matching parseLogFileTimeRange, and the filter is inclusive at
     * both ends.
     */
    private fun findLogFilesInRange(startTime: Long, endTime: Long): List<File> {

        val logDir = getLogDirectory()

        if (!logDir.exists() || !logDir.isDirectory) {
            BLog.w(TAG, "Log directory does not exist: ${logDir.absolutePath}")
            return emptyList()
        }
        
        // Only names with the booster_ prefix and .log suffix are considered; listFiles can return
        // null, which yields an empty list.
        val matchingFiles = logDir.listFiles { _, name ->
            name.startsWith("booster_") && name.endsWith(".log")
        }?.filter { file ->
            BLog.d(TAG, "findLogFilesInRange: checking ${file.name}")
            // A file whose time range cannot be read is skipped rather than failing the whole
            // search.
            try {
                // Time range is taken from the filename timestamp
                val timeRange = parseLogFileTimeRange(file)
                if (timeRange != null) {
                    BLog.d(TAG, "findLogFilesInRange: fileStartTime=${timeRange.startTime}, fileEndTime=${timeRange.endTime}, startTime=$startTime, endTime=$endTime")
                    isTimeRangeOverlapping(timeRange.startTime, timeRange.endTime, startTime, endTime)
                } else {
                    BLog.w(TAG, "Failed to parse log file time range: ${file.name}")
                    false
                }
            } catch (e: Exception) {
                BLog.w(TAG, "Failed to parse file metadata time: ${file.name}", e)
                false
            }
        } ?: emptyList()

        // Sorting by modification time orders the files, and so the zip entries, from oldest to
        // newest.
        return matchingFiles.sortedBy { it.lastModified() }
    }

    
    /**
     * Falls back to internal storage when getExternalFilesDir returns null, so logs are looked up
     * in whichever location is available.
     */
    private fun getLogDirectory(): File {
        return context.getExternalFilesDir(null)?.let {
            File(it, "booster_logs")
        } ?: File(context.filesDir, "booster_logs")
    }
    
    /**
     * 告诉后台上传结果
     */
    private suspend fun notifyUploadResult(uploadInfo: AppUploadInfo, isSuccess: Boolean) {
        // The backend is chosen from the same isGlobal flag used when preparing, so the status
        // goes to the region the file was registered with.
        val uploader = LogUploadCall.getUploadApi(uploadInfo.isGlobal)

        // A missing fileId is sent as 0; the failure reason is a fixed text, not the actual
        // exception.
        val requestBody = LogUploadCall.LogUploadStatusRequest(
            platform = "android",
            fileId = uploadInfo.fileId ?: 0,
            status = if (isSuccess) "completed" else "failed",
            failureReason = if (isSuccess) "" else "Upload failed",
            taskId = uploadInfo.taskId
        )

        // The retry outcome is not inspected, so a status report that keeps failing does not
        // change what startUpload reports to its listener.
        retryRetrofitCall({
            uploader!!.uploadStatus(requestBody)
        }, shouldRetry = { result ->
            val httpResponse = result.raw()
            val response = (result.body() as? LogUploadCall.LogUploadStatusResponse)
            !(httpResponse.isSuccessful && response?.code == 0)
        })
    }


    /**
     * 压缩日志文件
     */
    private fun testCompressLogFiles(robotSn: String, logFiles: List<File>, multiplyFactor: Int): File {
        // Same naming as compressLogFiles with an _x<factor> suffix, so its archives do not
        // collide with normal ones made in the same second.
        val timestamp = SimpleDateFormat(LOG_FILE_TIMESTAMP_PATTERN, Locale.getDefault()).format(Date())
        val zipFile = File(context.cacheDir, "${robotSn}_${timestamp}_x${multiplyFactor}.zip")

        // Writes the same files multiplyFactor times, e.g. 3 files with factor 2 give 6 entries.
        BLog.d(TAG, "compressLogFiles: Creating zip file with ${logFiles.size} files, multiply factor: $multiplyFactor")

        ZipOutputStream(zipFile.outputStream().buffered()).use { zos ->
            // 多次压缩同一批文件，以增大压缩包总大小
            for (i in 1..multiplyFactor) {
                // Each file is wrapped in its own try, so one unreadable file is logged and
                // skipped while the rest are still added.
                logFiles.forEach { file ->
                    try {
                        // multiplyFactor 为 1 时，不加 batch 目录前缀
                        val entryName = if (multiplyFactor > 1) "batch_$i/${file.name}" else file.name
                        zos.putNextEntry(ZipEntry(entryName))
                        file.inputStream().buffered().use { input ->
                            input.copyTo(zos)
                        }
                        zos.closeEntry()
                        BLog.d(TAG, "compressLogFiles: Added file ${file.name} (batch $i) to zip")
                    } catch (e: Exception) {
                        BLog.e(TAG, "compressLogFiles: Failed to add file ${file.name}: ${e.message}")
                    }
                }
            }
        }

        BLog.d(TAG, "compressLogFiles: Created zip file: ${zipFile.absolutePath}, size: ${zipFile.length()} bytes")
        return zipFile
    }

    // 计算part个数
    public fun calculatePartCount(fileSize: Long): Int {
        if (fileSize <= 0) return 0
        return ((fileSize + PART_SIZE - 1) / PART_SIZE).toInt()
    }

    /**
     * A caller still awaiting the cancelled job in prepareAndUpload receives a
     * CancellationException instead of a result.
     */
    public fun cancel() {
        currentJob?.cancel()
        currentJob = null
    }
    /**
     * 准备上传
     */
    public suspend fun prepareAndUpload(robotSn: String, robotName: String, robotModel: String, firmwareVersion: String,
        timeRangeStart: Long, timeRangeEnd: Long,
        isOversea: Boolean, taskId: String): AppUploadInfo? {
        // A running preparation is cancelled before the new one starts, so only the latest request
        // can finish.
        BLog.d(TAG, "prepareAndUpload: currentJob active: ${currentJob?.isActive}")
        currentJob?.cancel()
        // A new job is created here.
        val job = scope.async {
            doPrepareAndUpload(robotSn, robotName, robotModel, firmwareVersion, "1.8.2", isOversea, taskId, timeRangeStart, timeRangeEnd)
        }
        // Store the new job.
        currentJob = job
        // await rethrows any exception from doPrepareAndUpload to the caller, and a null result
        // still means no matching log files.
        return job.await()
    }

    /**
     * Reuses the robot's existing uploader if one exists and only passes it the new configuration.
     */
    fun prepareUploader(robotSn: String, isOversea: Boolean, config: LogUploadCall.OSSConfig) {
        val uploader = uploaderMap[robotSn] ?: BaseLogUpload.create(isOversea).also {
            uploaderMap[robotSn] = it
        }
        BLog.d(TAG, "prepareUploader:  uploader=$uploader, isOversea=$isOversea")
        uploader.prepare(config)
    }

    /**
     * Re-prepares an existing task to obtain fresh storage credentials and reports the updated
     * task through onTaskUpdate; it does not upload file data itself.
     */
    suspend fun resumeUpload(uploadTask: RobotUploadTask, onTaskUpdate: (RobotUploadTask) -> Unit) {
        BLog.d(TAG, "resumeUpload: uploadTask=${uploadTask.logMessage}")
        val uploader =
            LogUploadCall.getUploadApi(uploadTask.uploadInfo?.isGlobal ?: false)
                ?: throw Exception("Failed to get upload API")

        // Built from the stored upload info; missing fields fall back to an empty string or 0.
        val requestBody = LogUploadCall.LogUploadRequest(
            platform = "android",
            robotSn = uploadTask.robotSn,
            robotNickName = uploadTask.robotName,
            robotModel = uploadTask.robotModel,
            firmwareVersion = uploadTask.firmwareVersion,
            appVersion = "1.8.2",
            taskId = uploadTask.taskId,
            fileName = uploadTask.uploadInfo?.fileName ?: "",
            md5 = uploadTask.uploadInfo?.md5 ?: "",
            size = uploadTask.uploadInfo?.fileSize?.toInt() ?: 0,
            supportedOss = arrayOf("aliyun")
        )

        var data: LogUploadCall.LogUploadResponseData? = null
        // Request upload config
        var resultVar = uploader.prepareUpload(requestBody)
        var httpResponse = resultVar.raw()
        var response = resultVar.body() as? LogUploadCall.LogUploadResponse

        // Up to two extra attempts, each made only while the previous response still failed,
        // giving at most three prepare calls in total.
        for (i in 1..2) {
            if (!httpResponse.isSuccessful || response == null || response.code != 0) {
                resultVar = uploader.prepareUpload(requestBody)
                httpResponse = resultVar.raw()
                response = resultVar.body() as? LogUploadCall.LogUploadResponse
            }
        }

        if (httpResponse.isSuccessful && response != null && response.code == 0) {
            data = response.data

            val uploadInfo = uploadTask.uploadInfo
            if (uploadInfo != null) {
                // copy keeps the stored progress fields and replaces only the storage settings and
                // fileId from the new response.
                uploadTask.uploadInfo = uploadInfo.copy(
                    ossEndpoint = data?.config?.endpoint,
                    ossBucket = data?.config?.bucket,
                    ossObjectKey = data?.config?.objectKey,
                    ossAk = data?.config?.ak,
                    ossSk = data?.config?.sk,
                    ossToken = data?.config?.token,
                    fileId = data?.fileId,
                )
                // The uploader is reconfigured before onTaskUpdate, so listeners see the task only
                // after its uploader holds the new credentials.
                prepareUploader(uploadTask.robotSn, uploadTask.uploadInfo?.isGlobal ?: false, response.data?.config!!)
                onTaskUpdate(uploadTask)
            } else {
                throw Exception("Upload info is null")
            }
        } else {
            // Only the last attempt's response is logged and put into the thrown exception.
            val message = response?.message ?: "Unknown error"
            val errorBody = try {
                resultVar.errorBody()?.string()
            } catch(e: Exception) {
                null
            }

            BLog.e(TAG, "Prepare upload failed: $message, business code = ${response?.code}, http code = ${httpResponse.code}, error body = $errorBody")
            throw Exception("Prepare upload failed: $message")
        }
    }
    /**
     * 开始上传
     */
    suspend fun startUpload(uploadInfo: AppUploadInfo, listener: ILogUploadListener) {
        //查找uploader
        var uploader = uploaderMap[uploadInfo.robotSn] ?: BaseLogUpload.create(uploadInfo.isGlobal).also {
            uploaderMap[uploadInfo.robotSn] = it
        }
        BLog.d(TAG, "startUpload: uploader=$uploader")

        // These locals are written by the callbacks below and read only after uploader.startUpload
        // returns, so only callbacks delivered by then count.
        var succeededInfo: AppUploadInfo? = null
        var failedInfo: AppUploadInfo? = null
        var failedException: Exception? = null

        //Set listener
        uploader.listener = object : ILogUploadListener {
            override fun onUploadSuccess(uploadInfo: AppUploadInfo) {
                succeededInfo = uploadInfo
            }


            override fun onUploadFailed(uploadInfo: AppUploadInfo, exception: Exception) {
                failedInfo = uploadInfo
                failedException = exception
            }

            override fun onUploadProgress(
                uploadInfo: AppUploadInfo,
                uploadedBytes: Long,
                totalBytes: Long
            ) {
                // Progress is forwarded at once, while success and failure are held back until the
                // backend has been told the result.
                listener.onUploadProgress(uploadInfo, uploadedBytes, totalBytes)
            }

        }

        // The uploader's work runs on the IO dispatcher, so this method can be called from the
        // main thread.
        withContext(Dispatchers.IO) {
            uploader.startUpload(uploadInfo)
        }

        // Success needs a success callback and no failure callback; if neither fires, or both do,
        // the upload is treated as failed.
        if (succeededInfo != null && failedException == null) {

            notifyUploadResult(uploadInfo, true)
            listener.onUploadSuccess(succeededInfo!!)
        }else {
            // Failure is reported to the backend before the listener is told, using the failed
            // info when the callback supplied one and a generic exception otherwise.
            notifyUploadResult(uploadInfo, false)
            listener.onUploadFailed(
                failedInfo ?: uploadInfo,
                failedException ?: Exception("Upload failed")
            )
        }
    }
}
