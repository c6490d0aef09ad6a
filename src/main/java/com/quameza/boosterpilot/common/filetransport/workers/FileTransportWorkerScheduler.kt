/*
 * Schedules file upload and download jobs as one-time WorkManager requests keyed by a
 * caller-supplied job id, then queries, reads back or cancels them. Each job id becomes a prefixed
 * string that serves as both the unique work name and a tag, so startFileTransportWorker,
 * cancelTransportWorker and getWorkInfo all address the same work. Every request also carries the
 * bare prefix tag, the transfer type tag and an optional business tag; getAllRunningWorkers and
 * cancelAllWorkers enumerate jobs through the bare prefix. Status, progress, file path and display
 * name come from the WorkInfo returned by getWorkInfo, which blocks until WorkManager answers.
 */
package com.quameza.boosterpilot.common.filetransport.workers

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf

import booster.agent.common.BoosterAgentCommon
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.utils.log.BLog

import java.util.UUID

/**
 * 文件传输 Worker 调度器
 * 使用 WorkManager 调度和管理文件传输任务
 */
class FileTransportWorkerScheduler(private val context: Context) {
    
    // 通过延迟初始化来避免在类初始化时就访问WorkManager
    private val workManager: WorkManager by lazy {
        WorkManagerImpl.getInstance(context)
    }
    
    companion object {
        const val TAG = "FileTransportWorkerScheduler"

        /**
         * Used two ways: alone as a tag shared by every request, and as the head of each job's
         * unique name, e.g. job "42" gives "file_transport_job_42".
         */
        const val FILE_TRANSPORT_PREFIX = "file_transport_job_"
        
        // Worker key keys
        const val KEY_JOB_ID = "job_id"
        /**
         * The workers read these keys from the input Data; getFilePath and getDisplayName read the
         * same keys back from output or progress Data, so names must stay in step.
         */
        const val KEY_FILE_PATH = "file_path"
        const val KEY_DISPLAY_NAME = "display_name"
        const val KEY_FILE_EXTENSION = "file_extension"
        const val KEY_TRANSPORT_IP = "transport_ip"
        const val KEY_HASH_ALGORITHM = "hash_algorithm"
        const val KEY_DOWNLOAD_TYPE = "download_type"
        const val KEY_BUSINESS_TAG = "business_tag" // 业务标签
        const val KEY_DOWNLOAD_ID = "download_id" // 下载ID（用于下载）
        
        const val FILE_TRANS_TYPE_DOWNLOAD = "download"
        const val FILE_TRANS_TYPE_UPLOAD = "upload"



        /**
         * 根据任务ID生成WorkManager使用的Tag
         */
        private fun getTagFromJobId(jobId: String): String {
            return "$FILE_TRANSPORT_PREFIX$jobId"
        }

        /**
         * 根据标签提取任务ID
         * 安全地处理无效标签，避免返回空字符串
         */
        private fun getJobIdFromTag(tag: String): String {
            // 检查标签是否为空或空白
            if (tag.isBlank()) {
                return ""
            }
            
            // removePrefix returns the tag unchanged when the prefix is absent; for the bare
            // prefix tag itself the result is "" and the caller drops it.
            val jobId = tag.removePrefix(FILE_TRANSPORT_PREFIX)
            // 再次检查去除前缀后的结果
            if (jobId.isBlank()) {
                return ""
            }
            
            return jobId
        }
    }

    /**
     * 启动文件传输任务
     */
    fun startFileTransportWorker(
        jobId: String,
        displayName: String = "",
        filePath: String,
        fileExtension: String = "agent",
        download: Boolean = false,
        ip: String,
        hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm = BoosterAgentCommon.CryptographicAlgorithm.ALGORITHM_MD5,
        downloadType: BoosterAgentManager.FileDownloadType = BoosterAgentManager.FileDownloadType.FILE_DOWNLOAD_TYPE_ORCHESTRATION_DATA,
        businessTag: String = "",
        downloadId: String? = null // 下载ID
    ): UUID {

        // This string is the unique work name for beginUniqueWork, and getWorkInfo and
        // cancelTransportWorker rebuild it from the same jobId.
        val currentTag = getTagFromJobId(jobId)

        // 检查是否已有相同jobId的任务在运行
        val existingWorkInfo = getWorkInfo(jobId)
        // Only a RUNNING job returns early; in any other case a new request is built and handed to
        // beginUniqueWork with KEEP below.
        if (existingWorkInfo?.state == WorkInfo.State.RUNNING) {
            BLog.d(TAG, "File transport job $jobId is already running, ID: ${existingWorkInfo.id}")
            return existingWorkInfo.id
        }
        val worker: OneTimeWorkRequest.Builder = if (download) {
            val builder = OneTimeWorkRequest.Builder(DownloadFileTransportWorker::class.java)
            builder
        } else {
            OneTimeWorkRequestBuilder<UploadFileTransportWorker>()
        }

        val transType = if (download) FILE_TRANS_TYPE_DOWNLOAD else FILE_TRANS_TYPE_UPLOAD
        // A set, so a businessTag equal to one of these three strings adds nothing new.
        val tags = mutableSetOf(FILE_TRANSPORT_PREFIX, currentTag, transType) // 使用工具函数生成的Tag和通用prefix
        
        // 如果有业务标签，也加入标签集合
        if (businessTag.isNotEmpty()) {
            tags.add(businessTag)
        }
        
        tags.forEach { worker.addTag(it) }
        // NOT_REQUIRED puts no connectivity condition on starting the worker.
        worker.setInputData(createInputData(jobId, filePath, displayName, fileExtension, ip, hashAlgorithm, downloadType, businessTag, downloadId))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()
            )
        

        
        val workRequest = worker.build()

        // With KEEP, an unfinished work under this unique name stays and the new request is
        // dropped; finished work under the name is replaced.
        workManager.beginUniqueWork(
            currentTag,
            ExistingWorkPolicy.KEEP,
            workRequest
        ).enqueue()
        
        BLog.d(TAG, "Started ${transType} file transport job: $jobId, ID: ${workRequest.id}, file: $filePath, businessTag: $businessTag")
        return workRequest.id
    }

    
    /**
     * 取消指定的文件传输任务
     */
    fun cancelTransportWorker(jobId: String) {
        val tag = getTagFromJobId(jobId)
        // Cancels by unique name, so only this job's work is affected, not others that share its
        // business or type tag.
        workManager.cancelUniqueWork(tag)
        BLog.d(TAG, "Canceled file transport job: $jobId")
    }
    
    /**
     * 获取任务的当前状态
     */
    fun getWorkInfo(jobId: String): WorkInfo? {
        val tag = getTagFromJobId(jobId)
        val workQuery = WorkQuery.Builder
            .fromUniqueWorkNames(listOf(tag))
            .build()
        return try {
            // get() blocks the calling thread until the query finishes; any failure, including
            // interruption, is logged and reported as null, the same as an unknown job.
            workManager.getWorkInfos(workQuery).get().firstOrNull()
        } catch (e: Exception) {
            BLog.e(TAG, "Error getting work info for $jobId: ${e.message}")
            null
        }
    }
    
    /**
     * 获取所有活跃的worker
     */
    fun getAllRunningWorkers(): List<String> {
        val runningJobs = mutableListOf<String>()
        
        // 标准的WorkManager查询 (一次性工作)
        try {
            // The bare prefix tag is on every request this class enqueues, so finished work
            // WorkManager still keeps is returned too; the state check below filters it.
            val oneTimeWorksStandard = workManager.getWorkInfosByTag(FILE_TRANSPORT_PREFIX).get()
            BLog.d(TAG, "Found ${oneTimeWorksStandard.size} file transport jobs")
            oneTimeWorksStandard.forEach { workInfo ->
                if (workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED) {
                    // Both the bare prefix tag and the per-job tag pass this filter; e.g. tags
                    // {"file_transport_job_", "file_transport_job_42", "upload"} map to ["",
                    // "42"], the blank entry is dropped, and "42" is recorded.
                    val fileTransportTags = workInfo.tags.filter { it.startsWith(FILE_TRANSPORT_PREFIX) }
                    val jobIds = fileTransportTags.map { getJobIdFromTag(it) }.filter { it.isNotBlank() }
                    (jobIds.firstOrNull { it.isNotBlank() })?.let { jobId ->
                        runningJobs.add(jobId)
                        BLog.d(TAG, "Found running file transport job: $jobId, state: ${workInfo.state}")
                    }
                }
            }
            BLog.d(TAG, "Found ${runningJobs.size} running file transport jobs: $runningJobs")
        } catch (e: Exception) {
            BLog.e(TAG, "Error getting all running jobs: ${e.message}")
        }
        return runningJobs
    }

    /**
     * 通过业务标签取消所有相关的任务
     */
    fun cancelWorkersByTag(tag: String) {
        // Matches any tag on the requests, so passing a business tag, "upload", "download" or the
        // bare prefix cancels every matching job.
        workManager.cancelAllWorkByTag(tag)
        BLog.d(TAG, "Canceled all file transport workers with tag: $tag")
    }
    
    /**
     * 查询是否有指定的任务在运行
     */
    fun isWorkerRunning(jobId: String): Boolean {
        val workInfo = getWorkInfo(jobId)
        // ENQUEUED also counts here, unlike the early-return check in startFileTransportWorker,
        // which looks only at RUNNING.
        return workInfo?.state == WorkInfo.State.RUNNING || workInfo?.state == WorkInfo.State.ENQUEUED
    }
    
    /**
     * 获取当前文件传输进度
     */
    fun getCurrentProgress(jobId: String): Int? {
        val workInfo = getWorkInfo(jobId) ?: return null
        
        return try {
            val progressData = workInfo.progress
            
            when (workInfo.state) {
                WorkInfo.State.RUNNING -> {
                    // The workers must publish progress under these keys; e.g. 512 of 2048 bytes
                    // gives (512*100)/2048 = 25, and with no progress yet the defaults 0 and 1
                    // give 0.
                    val currentBytes = progressData.getLong("current_progress", 0L)
                    val totalBytes = progressData.getLong("total_progress", 1L)
                    if (totalBytes > 0) {
                        ((currentBytes * 100) / totalBytes).toInt()
                    } else {
                        0
                    }
                }
                // A finished job reports 100 without reading progress data; states such as
                // ENQUEUED, FAILED or CANCELLED give null.
                WorkInfo.State.SUCCEEDED -> 100
                else -> null
            }
        } catch (e: Exception) {
            BLog.e(TAG, "Error getting current progress for $jobId: ${e.message}")
            null
        }
    }
    
    /**
     * 取消所有文件传输任务
     */
    fun cancelAllWorkers() {
        // Only jobs in RUNNING or ENQUEUED state are listed, and each is cancelled by its unique
        // name; work that has only a business tag is not reached.
        val runningJobIds = getAllRunningWorkers()
        runningJobIds.forEach { jobId ->
            cancelTransportWorker(jobId)
        }
        BLog.d(TAG, "Canceled all file transport workers: ${runningJobIds.size}")
    }
    
    /**
     * 查询任务的文件路径
     */
    fun getFilePath(jobId: String): String? {
        val workInfo = getWorkInfo(jobId) ?: return null
        return try {
            // Output data is checked first, then progress; null when neither holds the key.
            workInfo.outputData.getString(KEY_FILE_PATH) 
                ?: workInfo.progress.getString(KEY_FILE_PATH)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 查询任务的显示名称
     */
    fun getDisplayName(jobId: String): String? {
        val workInfo = getWorkInfo(jobId) ?: return null
        return try {
            // 优先从outputData获取displayName（任务完成后）
            workInfo.outputData.getString(KEY_DISPLAY_NAME)
                // 然后从progress获取displayName（任务运行中）
                ?: workInfo.progress.getString(KEY_DISPLAY_NAME)
        } catch (e: Exception) {
            null
        }
    }
    
        /**
     * 创建输入数据
     */
    private fun createInputData(
        jobId: String,
        filePath: String,
        displayName: String,
        fileExtension: String,
        ip: String,
        hashAlgorithm: BoosterAgentCommon.CryptographicAlgorithm,
        downloadType: BoosterAgentManager.FileDownloadType,
        businessTag: String = "", // 业务标签
        downloadId: String? = null
    ): Data {
        // The enums are stored as their numeric values, and a null downloadId is stored as null,
        // so workers must parse the numbers and handle a missing id.
        return workDataOf(
            KEY_JOB_ID to jobId,
            KEY_FILE_PATH to filePath,
            KEY_DISPLAY_NAME to displayName,
            KEY_FILE_EXTENSION to fileExtension,
            KEY_TRANSPORT_IP to ip,
            KEY_HASH_ALGORITHM to hashAlgorithm.number,
            KEY_DOWNLOAD_TYPE to downloadType.number,
            KEY_BUSINESS_TAG to businessTag, // 包含业务标签
            KEY_DOWNLOAD_ID to downloadId
        )
    }

}
