/*
 * Runs file uploads and downloads as WorkManager jobs and reports their status to callers. A
 * caller gets a job id, attaches a file (copied from a content URI or given as a path), then
 * starts the transfer, which hands the work to FileTransportWorkerScheduler. Three in-memory maps
 * keyed by job id share the state: the file path, the WorkManager work id and one status callback.
 * Task details and the work id are also written to SharedPreferencesManager, so
 * checkAndRestoreRunningTransports and getTransportStatus can recover jobs after the process
 * restarts. Live status comes from LiveData observed on a LifecycleOwner, so setLifecycleOwner
 * must run before a transfer starts if updates are wanted.
 */
package com.quameza.boosterpilot.common.filetransport

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import booster.agent.common.BoosterAgentCommon.CryptographicAlgorithm
import booster.agent.manager.BoosterAgentManager.FileDownloadType
import com.quameza.boosterpilot.common.filetransport.workers.FileTransportWorkerScheduler
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 文件传输管理器
 * 负责初始化 FileTransportWorkerScheduler
 * 管理文件传输的整体流程
 * 作为观察者监听传输状态变化并进行相应处理
 */
class FileTransportManager(private val context: Context) {
    /**
     * Built on first use; every create, cancel and query of a worker goes through it by job id.
     */
    private val fileScheduler: FileTransportWorkerScheduler by lazy {
        FileTransportWorkerScheduler(context)
    }

    /**
     * Used here only to fetch the per-work-id LiveData that status observation attaches to and
     * detaches from.
     */
    private val workManager: WorkManager by lazy {
        WorkManagerImpl.getInstance(context)
    }

    /**
     * Maps a job id to its worker's UUID. Entries are added on start or restore and removed on
     * stop, removal or a finished state; a job is observed only while it has an entry here.
     */
    private val transportWorkers = mutableMapOf<String, UUID>()
    /**
     * Maps a job id to a local file path; the value "pending" marks a job whose file is still
     * being chosen. This map's keys are what getAllTransportIds lists.
     */
    private val selectedFiles = mutableMapOf<String, String>()
    /**
     * At most one callback per job id, so registering again for the same id replaces the earlier
     * callback.
     */
    private val fileStatusCallbacks = mutableMapOf<String, (FileTransportStatus) -> Unit>()

    /**
     * While this is null, observeTransportStatusInternal returns without observing, and
     * removeObserver skips LiveData cleanup.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set by startFileSelection and cleared on every outcome of handleFileSelectionResult.
     */
    private var pendingJobId: String? = null

    val mainHandler = Handler(Looper.getMainLooper())
    companion object {
        private const val TAG = "FileTransportManager"
        // SharedPreferences键名常量
        private const val PREF_TASK_PREFIX = "task_"
    }

    /**
     * 设置LifecycleOwner用于观察WorkManager
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Call this before starting or restoring transports; otherwise those jobs get no live
        // status updates.
        this.lifecycleOwner = owner
    }

    /**
     * 内部方法：观察传输状态的实现
     */
    private fun observeTransportStatusInternal(jobId: String) {
        // Both a recorded work id and a lifecycle owner are required; without either, nothing is
        // observed.
        val workId = transportWorkers[jobId] ?: return
        val owner = lifecycleOwner ?: return

        // Launched on Main because LiveData.observe must be called on the main thread. Clearing
        // the owner's observers first keeps repeated calls for a job from stacking duplicate
        // handlers.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // 移除之前的观察者，避免重复观察
            workManager.getWorkInfoByIdLiveData(workId).removeObservers(owner)
            
            // 添加新的观察者，处理WorkInfo并进行相应处理
            workManager.getWorkInfoByIdLiveData(workId).observe(owner) { workInfo ->
                workInfo?.let {
                    // An exception while mapping one update is logged and that update is dropped;
                    // the observer stays attached for later updates.
                    try {
                        val progress = workInfo.progress
                        val state = workInfo.state
                        val outputData = workInfo.outputData
                        // An unknown path falls back to an empty string, which gives an empty
                        // fileName.
                        val filePath = selectedFiles[jobId] ?: ""
                        val fileName = File(filePath).name
                        val displayName = fileScheduler.getDisplayName(jobId) ?: "文件传输"

                        val status = when {
                            state == WorkInfo.State.RUNNING -> {
                                // 获取进度
                                val current = progress.getLong("current_progress", 0)
                                val total = progress.getLong("total_progress", 1)
                                // Example: current 512, total 2048 gives 512*100/2048 = 25. The
                                // product is a Long, so it does not overflow Int before the
                                // division. A non-positive total reports 0.
                                val percentage = if (total > 0) ((current * 100) / total).toInt() else 0

                                FileTransportStatus(
                                    jobId = jobId,
                                    isRunning = true,
                                    succeeded = false,
                                    progress = percentage,
                                    displayName = displayName,
                                    fileName = fileName
                                )
                            }

                            // A queued job counts as running, with 0 progress.
                            state == WorkInfo.State.ENQUEUED -> {
                                FileTransportStatus(
                                    jobId = jobId,
                                    isRunning = true,
                                    succeeded = false,
                                    progress = 0,
                                    displayName = displayName,
                                    fileName = fileName
                                )
                            }

                            // isFinished covers SUCCEEDED, FAILED and CANCELLED.
                            state.isFinished -> {
                                // 获取输出数据
                                val hashAlgorithmOrdinal = outputData.getInt(
                                    "hash_algorithm",
                                    CryptographicAlgorithm.ALGORITHM_MD5.number
                                )
                                // The worker's output carries the algorithm as its enum number;
                                // MD5's number is assumed when the key is absent.
                                val hashAlgorithm = CryptographicAlgorithm.forNumber(hashAlgorithmOrdinal)
                                val hashResult = outputData.getString("md5_result")
                                val errorMessage = outputData.getString("error_message")
                                val errorCode = outputData.getInt("error_code", 0)
                                val isNetworkError = outputData.getBoolean("network_error", false)
                                val isTimeoutError = outputData.getBoolean("timeout_error", false)

                                // 判断任务是否真正成功完成
                                val isSuccess = hashResult != null || state == WorkInfo.State.SUCCEEDED
                                
                                // A hash result makes the job a success even in a FAILED or
                                // CANCELLED state; for example, FAILED with md5_result set reports
                                // succeeded with progress 100.
                                if (isSuccess) {
                                    FileTransportStatus(
                                        jobId = jobId,
                                        isRunning = false,
                                        succeeded = true,
                                        progress = 100,
                                        hashAlgorithm = hashAlgorithm,
                                        md5Result = hashResult,
                                        displayName = displayName,
                                        fileName = fileName
                                    )
                                } else {
                                    // Without worker output, the failure reads "计算失败" with
                                    // errorCode 0 and both error flags false.
                                    FileTransportStatus(
                                        jobId = jobId,
                                        isRunning = false,
                                        succeeded = false,
                                        progress = 0,
                                        errorMessage = errorMessage ?: "计算失败",
                                        errorCode = errorCode,
                                        networkError = isNetworkError,
                                        timeoutError = isTimeoutError,
                                        displayName = displayName,
                                        fileName = fileName
                                    )
                                }
                            }

                            else -> {
                                // Only BLOCKED reaches here, reported as not running with 0
                                // progress.
                                FileTransportStatus(
                                    jobId = jobId,
                                    isRunning = false,
                                    succeeded = false,
                                    progress = 0,
                                    displayName = displayName,
                                    fileName = fileName
                                )
                            }
                        }

                        // 通知观察者
                        fileStatusCallbacks[jobId]?.invoke(status)

                        // 如果完成或失败，进行清理
                        if (state.isFinished) {
                            // A finished job loses its work id mapping and its callback, so the
                            // callback gets no further updates. The selectedFiles entry stays, so
                            // the job is still listed by getAllTransportIds.
                            transportWorkers.remove(jobId)
                            getTransportStatusObserver().removeObserver(jobId)
                        }
                    } catch (e: Exception) {
                        BLog.e(TAG, "Error handling work info update: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * 开始文件选择流程，返回新的jobId
     */
    fun startFileSelection(): String {
        // A random UUID as job id; the "pending" placeholder makes startFileTransport refuse the
        // job until a real path replaces it.
        val newJobId = UUID.randomUUID().toString()
        selectedFiles[newJobId] = "pending"  // 标记为选择中
        pendingJobId = newJobId
        return newJobId
    }

    /**
     * 处理文件选择结果
     * @param uri 选择的文件URI
     * @param jobId 传输任务ID
     * @return 是否成功处理文件选择
     */
    fun handleFileSelectionResult(uri: Uri?, jobId: String): Boolean {
        // Every exit path clears pendingJobId. Cancellation, an unresolvable URI and an exception
        // also drop the job from selectedFiles, so it vanishes from getAllTransportIds.
        return try {
            if (uri == null) {
                // 用户取消了选择
                selectedFiles.remove(jobId)
                pendingJobId = null
                // Returns from the function directly, skipping the rest of the try block.
                return false
            }
            
            // 从URI获取文件路径
            val filePath = getFilePathFromUri(uri)
            
            // Only a path that resolved and copied is stored; the job can then be started.
            if (filePath != null) {
                selectedFiles[jobId] = filePath
                pendingJobId = null
                true
            } else {
                selectedFiles.remove(jobId)
                pendingJobId = null
                false
            }
        } catch (e: Exception) {
            BLog.e(TAG, "Error handling file selection: ${e.message}")
            selectedFiles.remove(jobId)
            pendingJobId = null
            false
        }
    }

    /**
     * 从URI获取文件路径（通过ContentResolver复制到应用外部文件目录）
     */
    fun getFilePathFromUri(uri: Uri): String? {
        // Gets the name from the provider's DISPLAY_NAME column and copies the content into the
        // app's external files directory under that name. Returns null when the cursor is null or
        // empty, the column is missing, or any exception occurs. An existing file with the same
        // name is overwritten, so two selections with the same display name share one target file.
        return try {
            // 尝试通过ContentResolver获取文件信息
            val cursor = context.contentResolver.query(uri, null, null, null, null)

            cursor?.use {
                if (it.moveToFirst()) {
                    val displayNameIndex = it.getColumnIndex(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) {
                        // Only the last path segment of the provider's name is kept, so a name
                        // such as "a/b.txt" is written as "b.txt".
                        val fileName = it.getString(displayNameIndex)
                        // 只取文件名部分，防止路径穿越
                        val targetFile = File(context.getExternalFilesDir(null), File(fileName).name)
                        
                        // 复制文件内容
                        context.contentResolver.openInputStream(uri)?.use { inputStream ->
                            targetFile.outputStream().use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                        
                        // Returning from inside use still closes the cursor.
                        return targetFile.absolutePath
                    }
                }
            }
            null
        } catch (e: Exception) {
            BLog.e(TAG, "Error getting file path from URI: ${e.message}")
            null
        }
    }

    /**
     * 开始文件传输任务
     * @param jobId 传输任务ID
     * @param displayName 显示名称
     * @param download 是否下载（false为上传，true为下载）
     * @param hashAlgorithm 计算的哈希算法，默认为 CryptographicAlgorithm.ALGORITHM_MD5
     * @return 是否成功启动传输任务
     */
    fun startFileTransport(jobId: String, displayName:String, download: Boolean = false, ip: String, hashAlgorithm: CryptographicAlgorithm = CryptographicAlgorithm.ALGORITHM_MD5,
                           downloadType: FileDownloadType = FileDownloadType.FILE_DOWNLOAD_TYPE_ORCHESTRATION_DATA,businessTag: String = "", businessObject: JSONObject? = null, downloadId: String? = null): Boolean {
        // Preconditions for any direction, download included: a real path is recorded for the job
        // and that file exists locally.
        return try {
            val filePath = selectedFiles[jobId]
            if (filePath.isNullOrEmpty() || filePath == "pending") {
                BLog.e(TAG, "No file selected for jobId: $jobId")
                return false
            }

            // 检查文件是否存在
            val file = File(filePath)
            if (!file.exists()) {
                BLog.e(TAG, "File does not exist: $filePath")
                return false
            }
            
            // 检查是否已经有正在运行的传输任务
            if (fileScheduler.isWorkerRunning(jobId)) {
                // A worker already running for this job is left alone. The method reports success
                // without rescheduling, saving or re-observing.
                BLog.d(TAG, "Counter worker already running: $jobId")
                return true  // 认为已经在运行，返回成功
            }
            
            // 直接使用 WorkerScheduler 创建并启动 Worker
            val workId = fileScheduler.startFileTransportWorker(
                jobId = jobId,
                displayName = displayName,
                filePath = filePath,
                download = download,
                ip = ip,
                hashAlgorithm = hashAlgorithm,
                downloadType = downloadType,
                businessTag = businessTag,
                downloadId = downloadId
            )
            
            // 记录传输任务
            transportWorkers[jobId] = workId
            
            // 同时持久化workId
            SharedPreferencesManager.putString("work_id_$jobId", workId.toString())

            // 保存下载任务信息
            saveTaskInfo(jobId, filePath, displayName, download, businessTag, businessObject)

            // 开始观察传输状态
            observeTransportStatusInternal(jobId)

            // By here the worker is scheduled and its work id is held in memory and stored under
            // "work_id_" + jobId. The task info, including businessObject, which only goes to
            // storage and not to the worker, is saved and observation has begun. The work id must
            // be recorded before observing, because observeTransportStatusInternal looks it up.
            true
        } catch (e: Exception) {
            // Any state written before the exception stays in place; the caller just sees false.
            BLog.e(TAG, "Error starting file transport: ${e.message}")
            false
        }
    }

    /**
     * 使用指定的文件路径开始文件传输任务
     * @param jobId 传输任务ID
     * @param filePath 文件路径
     * @return 是否成功启动传输任务
     */
    fun startFileTransport(jobId: String, filePath: String, displayName: String, download: Boolean = false, ip: String, hashAlgorithm: CryptographicAlgorithm = CryptographicAlgorithm.ALGORITHM_MD5,
                           downloadType: FileDownloadType = FileDownloadType.FILE_DOWNLOAD_TYPE_ORCHESTRATION_DATA, businessTag: String = "", businessObject: JSONObject? = null, downloadId: String? = null): Boolean {
        // Overwrites any existing entry, including "pending", then delegates; the positional
        // arguments follow the other overload's parameter order.
        selectedFiles[jobId] = filePath
        return startFileTransport(jobId, displayName, download, ip, hashAlgorithm, downloadType, businessTag, businessObject, downloadId)
    }

    /**
     * 停止文件传输任务
     * @param jobId 传输任务ID
     * @return 是否成功停止传输任务
     */
    fun stopTransport(jobId: String): Boolean {
        // Cancellation goes through the scheduler by job id, then the in-memory and stored work
        // ids are dropped. The job's task info and selectedFiles entry are kept.
        return try {
            // 取消传输工作
            fileScheduler.cancelTransportWorker(jobId)

            transportWorkers.remove(jobId)
            SharedPreferencesManager.remove("work_id_$jobId")

            // 停止观察传输状态
            getTransportStatusObserver().removeObserver(jobId)

            // True means no exception was thrown; it does not mean a worker was found.
            true
        } catch (e: Exception) {
            BLog.e(TAG, "Error stopping file transport: ${e.message}")
            false
        }
    }

    /**
     * 获取指定传输任务的状态
     * @param jobId 传输任务ID
     * @return 传输状态，如果任务不存在则返回null
     */
    fun getTransportStatus(jobId: String): FileTransportStatus? {
        // Reads the worker's current WorkInfo from the scheduler rather than the in-memory maps,
        // so it still answers after a restart. Null when the scheduler has no WorkInfo for the
        // job.
        val workInfo = fileScheduler.getWorkInfo(jobId) ?: return null
        val progress = workInfo.progress
        val state = workInfo.state
        val outputData = workInfo.outputData
        val taskInfo = getTaskInfo(jobId)
        // The path comes from memory first, then from stored task info, and is empty when neither
        // has one.
        val filePath = selectedFiles[jobId] ?: (taskInfo?.get("filePath") as? String ?: "")
        val fileName = File(filePath).name
        // The display name comes from the scheduler first, then from stored task info, then the
        // default "文件传输".
        val displayName = fileScheduler.getDisplayName(jobId)
            ?: (taskInfo?.get("displayName") as? String)
            ?: "文件传输"

        return when {
            state == WorkInfo.State.RUNNING -> {
                // 获取进度
                val current = progress.getLong("current_progress", 0)
                val total = progress.getLong("total_progress", 1)
                // Same arithmetic as the observer: for example, 300 of 1200 gives 25.
                val percentage = if (total > 0) ((current * 100) / total).toInt() else 0

                FileTransportStatus(
                    jobId = jobId,
                    isRunning = true,
                    succeeded = false,
                    progress = percentage,
                    displayName = displayName,
                    fileName = fileName
                )
            }

            state == WorkInfo.State.ENQUEUED -> {
                FileTransportStatus(
                    jobId = jobId,
                    isRunning = true,
                    succeeded = false,
                    progress = 0,
                    displayName = displayName,
                    fileName = fileName
                )
            }

            state.isFinished -> {
                // 获取输出数据
                val hashAlgorithmOrdinal = outputData.getInt(
                    "hash_algorithm",
                    CryptographicAlgorithm.ALGORITHM_MD5.number
                )
                val hashAlgorithm = CryptographicAlgorithm.forNumber(hashAlgorithmOrdinal)
                val hashResult = outputData.getString("md5_result")
                val errorMessage = outputData.getString("error_message")
                val errorCode = outputData.getInt("error_code", 0)
                val isNetworkError = outputData.getBoolean("network_error", false)
                val isTimeoutError = outputData.getBoolean("timeout_error", false)

                // 判断任务是否真正成功完成
                val isSuccess = hashResult != null || state == WorkInfo.State.SUCCEEDED
                
                // Same rule as the observer: a hash result counts as success whatever the final
                // state.
                if (isSuccess) {
                    FileTransportStatus(
                        jobId = jobId,
                        isRunning = false,
                        succeeded = true,
                        progress = 100,
                        hashAlgorithm = hashAlgorithm,
                        md5Result = hashResult,
                        displayName = displayName,
                        fileName = fileName
                    )
                } else {
                    FileTransportStatus(
                        jobId = jobId,
                        isRunning = false,
                        succeeded = false,
                        progress = 0,
                        errorMessage = errorMessage ?: "计算失败",
                        errorCode = errorCode,
                        networkError = isNetworkError,
                        timeoutError = isTimeoutError,
                        displayName = displayName,
                        fileName = fileName
                    )
                }
            }

            else -> {
                // BLOCKED is the only state that reaches here.
                FileTransportStatus(
                    jobId = jobId,
                    isRunning = false,
                    succeeded = false,
                    progress = 0,
                    displayName = displayName,
                    fileName = fileName
                )
            }
        }
    }

    /**
     * 获取所有传输任务ID
     * @return 传输任务ID列表
     */
    fun getAllTransportIds(): List<String> {
        // Includes "pending" jobs and finished jobs that were never removed, but not jobs known
        // only from stored task info.
        return selectedFiles.keys.toList()
    }

    /**
     * 移除指定的传输任务
     * @param jobId 传输任务ID
     * @return 是否成功移除传输任务
     */
    fun removeTransport(jobId: String): Boolean {
        // Stops the worker only if it is still running, then clears the in-memory entries. Stored
        // task info stays until removeTaskInfo is called.
        return try {
            // 如果任务还在运行，先停止它
            if (fileScheduler.isWorkerRunning(jobId)) {
                stopTransport(jobId)
            }

            // 清理相关数据
            transportWorkers.remove(jobId)
            selectedFiles.remove(jobId)

            // 清理传输状态观察者
            getTransportStatusObserver().removeObserver(jobId)

            true
        } catch (e: Exception) {
            BLog.e(TAG, "Error removing file transport: ${e.message}")
            false
        }
    }

    /**
     * 获取文件路径
     * @param jobId 传输任务ID
     * @return 文件路径，如果不存在则返回null
     */
    fun getFilePath(jobId: String): String? {
        // May return "pending" while a selection is open, or an empty string for a restored job
        // whose worker reported no path.
        return selectedFiles[jobId]
    }

    /**
     * 作为观察者监听传输状态的观察者实现
     */
    fun getTransportStatusObserver(): FileTransportStatusObserver = object : FileTransportStatusObserver {
        // Each call builds a new object, but all of them share this manager's maps, so a callback
        // registered through one can be removed through another.
        override fun observeStatus(jobId: String, callback: (FileTransportStatus) -> Unit) {
            // The callback is looked up again on every update, so registering after the transport
            // starts still catches later updates.
            fileStatusCallbacks[jobId] = callback
        }

        override fun removeObserver(jobId: String) {
            fileStatusCallbacks.remove(jobId)
            // LiveData observers are detached only while the work id is still mapped and an owner
            // is set.
            transportWorkers[jobId]?.let { workId ->
                lifecycleOwner?.let { owner ->
                    workManager.getWorkInfoByIdLiveData(workId).removeObservers(owner)
                }
            }
        }
    }

    
    // ==================== 数据持久化相关方法 ====================
    
    /**
     * 保存下载任务信息到SharedPreferences
     */
    private fun saveTaskInfo(
        jobId: String,
        filePath: String,
        displayName: String,
        download: Boolean,
        businessTag: String,
        businessObject: JSONObject? = null
    ) {
        // A serialization or storage failure is logged and swallowed; the transport still
        // proceeds.
        try {
            // The timestamp is in milliseconds; businessObject is stored as its JSON text, or null
            // when absent.
            val taskInfo = mapOf(
                "businessTag" to businessTag,
                "jobId" to jobId,
                "download" to download,
                "filePath" to filePath,
                "displayName" to displayName,
                "timestamp" to System.currentTimeMillis(),
                "businessObject" to businessObject?.toString()
            )
            val taskInfoJson = Gson().toJson(taskInfo)
            BLog.e(TAG, "saveTaskInfo task info: $taskInfoJson")
            
            // Stored under "task_" + jobId, which replaces any earlier record for the same job.
            SharedPreferencesManager.putString("${PREF_TASK_PREFIX}$jobId", taskInfoJson)
        } catch (e: Exception) {
            BLog.e(TAG, "Error saving task info: ${e.message}")
        }
    }
    
    /**
     * 从SharedPreferences获取任务信息
     */
    fun getTaskInfo(jobId: String): Map<String, Any>? {
        // Gson parses into Map<String, Any>, so numbers such as "timestamp" come back as Double
        // and "download" as Boolean. A missing or empty entry or a parse error gives null.
        return try {
            val infoJson = SharedPreferencesManager.getString("${PREF_TASK_PREFIX}$jobId", "")
            if (infoJson.isNotEmpty()) {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                BLog.e(TAG, "getTaskInfo task info: $infoJson")
                Gson().fromJson<Map<String, Any>>(infoJson, type)
            } else null
        } catch (e: Exception) {
            BLog.e(TAG, "Error getting task info: ${e.message}")
            null
        }
    }
    
    /**
     * 删除保存的任务信息
     */
    fun removeTaskInfo(jobId: String) {
        // Removes only the task record; any "work_id_" entry for the job is left.
        SharedPreferencesManager.remove("${PREF_TASK_PREFIX}$jobId")
    }

    /**
     * 获取指定业务标签的所有任务信息
     */
    fun getTaskInfosByBusinessTag(businessTag: String): List<Pair<String, Map<String, Any>>> {
        // Scans every stored key. For example, key "task_abc" yields jobId "abc", whose record is
        // parsed again and kept only if its businessTag matches exactly.
        val allKeys = SharedPreferencesManager.getAll().keys
        return allKeys
            .filter { it.startsWith(PREF_TASK_PREFIX) }
            .mapNotNull { key ->
                val jobId = key.removePrefix(PREF_TASK_PREFIX)
                val taskInfo = getTaskInfo(jobId)
                if (taskInfo != null && taskInfo["businessTag"] as? String == businessTag) {
                    Pair(jobId, taskInfo)
                } else null
            }
    }
    
    /**
     * 判断是否还有没执行完成的传输任务，并恢复尚未在内存中注册的任务
     * @return 返回恢复的传输任务数量
     */
    fun checkAndRestoreRunningTransports(): Int {
        // Re-registers workers the scheduler reports as running but this instance is not tracking.
        // The path comes from the worker's "file_path" progress value. Callbacks are not restored,
        // so callers must register them again via observeStatus, and observation needs the
        // lifecycle owner set first.
        return try {
            var runningCount = 0
            val runningWorkers = fileScheduler.getAllRunningWorkers()
            
            runningWorkers.forEach { jobId ->
                // 如果这个任务还没有在内存中注册，则恢复它
                if (!transportWorkers.containsKey(jobId)) {
                    val workInfo = fileScheduler.getWorkInfo(jobId)
                    workInfo?.let {
                        // 恢复传输任务映射
                        transportWorkers[jobId] = workInfo.id
                        
                        // 恢复文件路径映射
                        val filePath = workInfo.progress.getString("file_path")
                        selectedFiles[jobId] = filePath ?: ""
                        
                        // 开始观察任务状态
                        observeTransportStatusInternal(jobId)
                        
                        runningCount++
                    }
                }
            }
            
            // Counts only jobs newly restored by this call, not running jobs that were already
            // tracked.
            runningCount
        } catch (e: Exception) {
            BLog.e(TAG, "Error checking existing transports: ${e.message}")
            // An exception partway through returns 0, even though jobs restored before it stay
            // registered.
            0
        }
    }
}
