/*
 * Schedules one-time WorkManager jobs that run LogUploadWorker for a robot, with one unique work
 * name per robot serial number so each robot has at most one upload chain. The three public
 * enqueue methods build input Data carrying a mode (start, resume or phone resume) and robot
 * details, then pass it to the private enqueue, which tags the request and calls beginUniqueWork.
 * resumePhoneUploadTasks reads saved tasks from UploadTaskStorage and re-enqueues those whose
 * phone-side upload is unfinished. getCurrentWorkInfo and getActiveWorkKind look up the same
 * unique name, waiting up to one second, and getActiveWorkKind maps the job's tags back to an
 * ActiveWorkKind.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.log.BLog

import java.util.UUID
import java.util.concurrent.TimeUnit

class LogUploadWorkerScheduler(context: Context) {
    /**
     * Keeps the application context so the scheduler does not hold on to a shorter-lived context
     * that was passed in.
     */
    private val appContext = context.applicationContext
    private val workManager = WorkManager.getInstance(appContext)
    private val storage = UploadTaskStorage(appContext)

    companion object {
        private const val TAG = "LogUploadWorkerScheduler"
        private const val TAG_LOG_UPLOAD = "log_upload"
        private const val TAG_LOG_UPLOAD_FULL = "log_upload_full"
        private const val TAG_LOG_UPLOAD_PHONE = "log_upload_phone"
        // Prefix for the per-robot unique work name, which is also added as a tag. For example,
        // serial "SN1" becomes "log_upload_SN1".
        private const val UNIQUE_PREFIX = "log_upload_"

        // Keys of the input Data handed to LogUploadWorker. They are public so code outside this
        // class can use the same names.
        const val KEY_MODE = "mode"
        const val KEY_ROBOT_SN = "robot_sn"
        const val KEY_ROBOT_IP = "robot_ip"
        const val KEY_ROBOT_RPC_PORT = "robot_rpc_port"
        const val KEY_ROBOT_NAME = "robot_name"
        const val KEY_ROBOT_MODEL = "robot_model"
        const val KEY_ROBOT_FIRMWARE_VERSION = "robot_firmware_version"
        const val KEY_TIME_RANGE_START = "time_range_start"
        const val KEY_TIME_RANGE_END = "time_range_end"
        const val KEY_PROGRESS = "progress"
        const val KEY_SUCCESS = "success"
        const val KEY_FAILURE_NOTIFY_UUID = "failure_notify_uuid"

        const val MODE_START = "start"
        const val MODE_RESUME = "resume"
        const val MODE_RESUME_PHONE = "resume_phone"
    }

    /**
     * Returns null without scheduling anything when the robot has no serial number. REPLACE
     * cancels any queued or running upload for the same robot, and the start and end times are
     * passed through unchanged.
     */
    fun enqueueStartUpload(
        robot: RobotInfoWrapper,
        timeRangeStartInS: Long,
        timeRangeEndInS: Long
    ): UUID? {
        val robotSn = robot.robotInfo.serialNumber ?: return null
        val inputData = baseDataBuilder(robot).apply {
            putString(KEY_MODE, MODE_START)
            putLong(KEY_TIME_RANGE_START, timeRangeStartInS)
            putLong(KEY_TIME_RANGE_END, timeRangeEndInS)
        }.build()
        return enqueue(robotSn, inputData, ExistingWorkPolicy.REPLACE, TAG_LOG_UPLOAD_FULL)
    }

    /**
     * The unique name comes from task.robotSn, not from the robot's own serial. By default KEEP
     * leaves an already pending chain for that robot in place, and no time range is sent.
     */
    fun enqueueResumeTask(
        task: RobotUploadTask,
        robot: RobotInfoWrapper,
        replaceExisting: Boolean = false
    ) {
        val inputData = workDataOf(
            KEY_MODE to MODE_RESUME,
            KEY_ROBOT_SN to task.robotSn,
            KEY_ROBOT_IP to robot.robotInfo.ip,
            KEY_ROBOT_RPC_PORT to robot.robotInfo.rpcPort,
            KEY_ROBOT_NAME to robot.robotName,
            KEY_ROBOT_MODEL to robot.robotInfo.model,
            KEY_ROBOT_FIRMWARE_VERSION to robot.robotInfo.modelVersion
        )
        enqueue(
            task.robotSn,
            inputData,
            if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            TAG_LOG_UPLOAD_FULL
        )
    }

    /**
     * Takes the robot's name, model and firmware from the stored task instead of a live robot, so
     * no IP or RPC port is included, and tags the job as a phone upload.
     */
    fun enqueueResumePhoneUploadTask(task: RobotUploadTask, replaceExisting: Boolean = false) {
        val inputData = workDataOf(
            KEY_MODE to MODE_RESUME_PHONE,
            KEY_ROBOT_SN to task.robotSn,
            KEY_ROBOT_NAME to task.robotName,
            KEY_ROBOT_MODEL to task.robotModel,
            KEY_ROBOT_FIRMWARE_VERSION to task.firmwareVersion
        )
        enqueue(
            task.robotSn,
            inputData,
            if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            TAG_LOG_UPLOAD_PHONE
        )
    }

    /**
     * Each matching task is enqueued with REPLACE, which replaces whatever work already exists
     * under that robot's unique name, including a full upload.
     */
    fun resumePhoneUploadTasks() {
        storage.getTasks().filter { task ->
            isActivePhoneUpload(task)
        }.forEach { task ->
            BLog.d(TAG, "resume phone log upload task: ${task.robotSn}, taskId=${task.taskId}")
            enqueueResumePhoneUploadTask(task, replaceExisting = true)
        }
    }

    /**
     * Returns the first WorkInfo for the robot's unique name in any state, including finished
     * ones. A timeout or any other exception is logged and returns null, so null can mean either
     * no work or a failed lookup.
     */
    fun getCurrentWorkInfo(robotSn: String): WorkInfo? =
        try {
            workManager.getWorkInfosForUniqueWork(uniqueName(robotSn))
                .get(1, TimeUnit.SECONDS)
                .firstOrNull()
        } catch (e: Exception) {
            BLog.e(TAG, "getCurrentWorkInfo failed: $robotSn", e)
            null
        }

    /**
     * Considers only the first job in an active state. A job carrying both tags counts as FULL
     * because that tag is checked first, and a job with neither tag counts as UNKNOWN.
     */
    fun getActiveWorkKind(robotSn: String): ActiveWorkKind? =
        try {
            workManager.getWorkInfosForUniqueWork(uniqueName(robotSn))
                .get(1, TimeUnit.SECONDS)
                .firstOrNull { isActive(it.state) }
                ?.let { info ->
                    when {
                        info.tags.contains(TAG_LOG_UPLOAD_FULL) -> ActiveWorkKind.FULL
                        info.tags.contains(TAG_LOG_UPLOAD_PHONE) -> ActiveWorkKind.PHONE
                        else -> ActiveWorkKind.UNKNOWN
                    }
                }
        } catch (e: Exception) {
            BLog.e(TAG, "getActiveWorkKind failed: $robotSn", e)
            null
        }

    /**
     * Adds three tags: a general one, the mode tag that getActiveWorkKind reads, and the unique
     * name. The request asks for expedited execution and runs as normal work when the expedited
     * quota is used up.
     */
    private fun enqueue(
        robotSn: String,
        inputData: Data,
        existingWorkPolicy: ExistingWorkPolicy,
        modeTag: String
    ): UUID {
        val work = OneTimeWorkRequestBuilder<LogUploadWorker>()
            .addTag(TAG_LOG_UPLOAD)
            .addTag(modeTag)
            .addTag(uniqueName(robotSn))
            .setInputData(inputData)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        workManager.beginUniqueWork(
            uniqueName(robotSn),
            existingWorkPolicy,
            work
        ).enqueue()
        return work.id
    }

    private fun isActiveForWork(task: RobotUploadTask): Boolean {
        val robotActive = task.robotUploadState != UploadState.COMPLETED && task.robotUploadState != UploadState.FAILED
        val appActive = task.appUploadState != UploadState.COMPLETED &&
            task.appUploadState != UploadState.FAILED &&
            task.uploadInfo != null
        return robotActive || appActive
    }

    /**
     * Treats the three unfinished WorkInfo states as active, so SUCCEEDED, FAILED and CANCELLED
     * work is ignored.
     */
    private fun isActive(state: WorkInfo.State): Boolean {
        return state == WorkInfo.State.ENQUEUED ||
            state == WorkInfo.State.RUNNING ||
            state == WorkInfo.State.BLOCKED
    }

    /**
     * Can store a null serial number, but enqueueStartUpload has already returned when the serial
     * is null.
     */
    private fun baseDataBuilder(robot: RobotInfoWrapper): Data.Builder {
        return Data.Builder()
            .putString(KEY_ROBOT_SN, robot.robotInfo.serialNumber)
            .putString(KEY_ROBOT_IP, robot.robotInfo.ip)
            .putInt(KEY_ROBOT_RPC_PORT, robot.robotInfo.rpcPort)
            .putString(KEY_ROBOT_NAME, robot.robotName)
            .putString(KEY_ROBOT_MODEL, robot.robotInfo.model)
            .putString(KEY_ROBOT_FIRMWARE_VERSION, robot.robotInfo.modelVersion)
    }

    /**
     * A phone upload is resumable only if it has saved uploadInfo and the app-side state is
     * neither COMPLETED nor FAILED.
     */
    private fun isActivePhoneUpload(task: RobotUploadTask): Boolean =
        task.uploadInfo != null &&
            task.appUploadState != UploadState.COMPLETED &&
            task.appUploadState != UploadState.FAILED

    fun uniqueName(robotSn: String): String = "$UNIQUE_PREFIX$robotSn"

    /**
     * Result categories of getActiveWorkKind, based on the mode tag of the active job.
     */
    enum class ActiveWorkKind {
        FULL,
        PHONE,
        UNKNOWN
    }
}
