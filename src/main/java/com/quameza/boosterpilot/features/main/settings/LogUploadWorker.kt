/*
 * Runs a WorkManager job that collects and uploads logs for one robot: the robot side goes over
 * RPC, and the phone's own log goes through LocalLogUploadLogic. doWork chooses a path from the
 * "mode" input. "start" asks the robot to create a task, prepares the phone log, stores a
 * RobotUploadTask and polls the robot. "resume_phone" only continues the phone upload, and any
 * other mode reloads the stored task and continues both sides. Each state change is written to
 * UploadTaskStorage and mirrored to WorkManager progress, and later updates read the stored copy
 * back. The task is removed once both sides finish or a failure is reported.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import booster.proto.Base
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.Rpc2RobotSender
import com.google.protobuf.GeneratedMessageV3
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LogUploadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val TAG = "LogUploadWorker"
    }

    /**
     * Tasks are read, updated and removed by robot serial, so every helper below works on the one
     * stored task for robotSn.
     */
    private val storage = UploadTaskStorage(appContext.applicationContext)
    private val localLogUploadLogic = LocalLogUploadLogic(appContext.applicationContext)
    /**
     * getRpcSender only ever keys this by robotSn, so it holds at most one sender; doWork's
     * finally block closes whatever is here.
     */
    private val rpcSenderMap = mutableMapOf<String, Rpc2RobotSender>()

    private val robotSn: String = inputData.getString("robot_sn").orEmpty()
    private val robotIp: String = inputData.getString("robot_ip").orEmpty()
    /**
     * Falls back to port 50051 when the input data carries no port.
     */
    private val robotPort: Int = inputData.getInt("robot_rpc_port", 50051)
    private val robotName: String = inputData.getString("robot_name").orEmpty()
    private val robotModel: String = inputData.getString("robot_model").orEmpty()
    private val robotFirmwareVersion: String =
        inputData.getString("robot_firmware_version").orEmpty()

    override suspend fun doWork(): Result {
        // A missing mode becomes "resume"; the when below sends it, and any unrecognised value, to
        // resumeExistingUpload.
        val mode = inputData.getString("mode") ?: "resume"

        // Phone-only resume does not talk to the robot, so it needs no robot address
        if (robotSn.isBlank() || (mode != "resume_phone" && robotIp.isBlank())) {
            BLog.e(TAG, "Missing robot info, robotSn=$robotSn, robotIp=$robotIp")
            // Input problems fail without a failure_notify_uuid and without touching storage.
            return Result.failure(failureOutput())
        }

        return try {
            BLog.i(TAG, "doWork mode=$mode, robotSn=$robotSn, robotIp=$robotIp")
            val success = when (mode) {
                "start" -> startNewUpload()
                "resume_phone" -> resumePhoneUploadOnly()
                else -> resumeExistingUpload()
            }

            if (success) {
                // successOutput reports progress 100 together with the robot serial.
                Result.success(successOutput(true))
            } else {
                Result.failure(failureOutput())
            }
        } catch (cancellationException: CancellationException) {
            BLog.d(TAG, "Log upload cancelled: $robotSn")
            throw cancellationException
        } catch (exception: Exception) {
            BLog.e(TAG, "Log upload failed: $robotSn", exception)
            // notifyFailed removes the stored task and its temp file, then returns a fresh UUID,
            // so every failure reported here carries a distinct failure_notify_uuid.
            Result.failure(failureOutput(notifyFailed()))
        } finally {
            // Runs on success, failure and cancellation alike, closing RPC connections and
            // stopping any local upload still in progress.
            rpcSenderMap.values.forEach { it.close() }
            localLogUploadLogic.cancel()
        }
    }

    private suspend fun resumeExistingUpload(): Boolean {
        // Having no stored task means there is nothing to resume, and the job reports success.
        val task = storage.getTaskByRobotSn(robotSn) ?: run {
            BLog.d(TAG, "No persisted log upload task for $robotSn")
            return true
        }
        BLog.i(TAG, "resumeExistingUpload: ${task.logMessage}")
        publishTask(task)
        // Refreshing the upload config is only requested when the task already has phone upload
        // info; without it uploadPhoneLogIfNeeded returns at once anyway.
        uploadPhoneLogIfNeeded(task, task.uploadInfo != null)
        // When the robot side already finished, no polling happens; completeIfTerminal returns
        // true only if both sides completed, and false while the phone side is still running or if
        // either side failed.
        return if (task.robotUploadState == UploadState.COMPLETED || task.robotUploadState == UploadState.FAILED) {
            completeIfTerminal()
        } else {
            queryRobotProgress(task.taskId)
        }
    }

    private suspend fun resumePhoneUploadOnly(): Boolean {
        val task = storage.getTaskByRobotSn(robotSn) ?: run {
            BLog.d(TAG, "No persisted phone log upload task for $robotSn")
            return true
        }
        BLog.i(TAG, "resumePhoneUploadOnly: ${task.logMessage}")
        // The phone upload's outcome does not affect the result; this mode returns true whenever a
        // stored task exists.
        uploadPhoneLogIfNeeded(task, true)
        return true
    }

    private suspend fun startNewUpload(): Boolean {
        // Both bounds default to 0 and are sent to the robot as Unix seconds.
        val startTime = inputData.getLong("time_range_start", 0L)
        val endTime = inputData.getLong("time_range_end", 0L)
        val taskId = UUID.randomUUID().toString()

        BLog.i(TAG, "startNewUpload: taskId=$taskId, range=[$startTime, $endTime]")
        // Resolves to null on an RPC failure, an unexpected response type or a non-empty
        // failedDebugInfo; all three end the job with failure.
        val startResponse = sendStartRequestSuspend(startTime, endTime, taskId) ?: run {
            BLog.e(TAG, "sendStartRequestSuspend failed")
            notifyFailed()
            return false
        }

        // Only the exact string "global" marks a global package, which prepareAndUpload receives
        // as a flag.
        val isGlobalPackage = startResponse.responseAppData.mPackageTypeStringData == "global"
        val initialUploadInfo = localLogUploadLogic.prepareAndUpload(
            robotSn,
            robotName,
            robotModel,
            robotFirmwareVersion,
            startTime,
            endTime,
            isGlobalPackage,
            taskId
        )

        // Without a local log to upload, the phone side counts as already done
        val task = RobotUploadTask(
            robotSn = robotSn,
            robotName = robotName,
            robotModel = robotModel,
            firmwareVersion = robotFirmwareVersion,
            taskId = taskId,
            robotUploadState = UploadState.COLLECTING,
            errorMessage = null,
            appUploadState = if (initialUploadInfo == null) UploadState.COMPLETED else UploadState.IDLE,
            uploadInfo = initialUploadInfo
        )
        // The task must be stored before the phone upload and polling start, because
        // updateTaskState reads it back and does nothing when it is absent.
        publishTask(task)

        // The upload info was just produced by prepareAndUpload, so no refresh is requested.
        uploadPhoneLogIfNeeded(task, refreshUploadConfig = false)
        return queryRobotProgress(taskId)
    }

    /**
     * Polls the robot once per second until its upload completes, three counted errors occur, or
     * the coroutine is cancelled.
     */
    private suspend fun queryRobotProgress(taskId: String): Boolean {
        // Failed queries only count while the app is in the foreground
        var errorCount = 0
        while (true) {
            currentCoroutineContext().ensureActive()
            val response = sendProgressRequestSuspend(taskId)
            val result = response.first
            val errorMessage = response.second
            BLog.d(TAG, "queryRobotProgress response=$result, error=$errorMessage")

            // A response with failedDebugInfo arrives with a non-null error, so it falls into the
            // error branch below.
            if ((result != null) && errorMessage == null) {
                val uploadState = when (result.responseAppData.getProgressQueryData()) {
                    Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum.Collecting -> {
                        UploadState.COLLECTING
                    }
                    Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum.Compressing -> {
                        UploadState.COMPRESSING
                    }
                    Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum.Uploading -> {
                        UploadState.UPLOADING
                    }
                    Rpc.RobotLogQueryProgressResponseData.QueryProgressStateEnum.Complete -> {
                        UploadState.COMPLETED
                    }
                    else -> {
                        UploadState.IDLE
                    }
                }
                // With no uploading data in the response, both byte counts are stored as 0.
                val uploadSize = result.responseAppData.getUploadingData()?.finishedUploadByteSize ?: 0L
                val uploadAllSize = result.responseAppData.getUploadingData()?.logFileByteSize ?: 0L
                // An empty debug string becomes null, so it does not overwrite the error field
                // with an empty message.
                val failedDebugInfo =
                    result.failedDebugInfo.takeIf { it?.isNotEmpty() ?: false }

                // The stored uploadInfo is passed back because updateTaskState replaces uploadInfo
                // with its argument even when that argument is null.
                updateTaskState(
                    state = uploadState,
                    robotUploadedBytes = uploadSize,
                    robotTotalBytes = uploadAllSize,
                    errorMessage = failedDebugInfo,
                    appUploadInfo = storage.getTaskByRobotSn(robotSn)?.uploadInfo
                )
                // Only consecutive failures count: fail, fail, success, fail leaves errorCount at
                // 1.
                errorCount = 0

                // Other states keep the loop going; on completion the result depends on the phone
                // side, so a phone upload still running makes this return false.
                if (uploadState == UploadState.COMPLETED) {
                    return completeIfTerminal()
                }
            } else {
                // Failures while the app is in the background are not counted, so polling can
                // continue indefinitely then.
                if (BoosterPilotApplication.isAppInForeground) {
                    errorCount++
                }
                if (errorCount >= 3) {
                    notifyFailed()
                    return false
                }
            }

            // The delay is also a cancellation point, along with ensureActive at the top of the
            // loop.
            delay(1000L)
        }
    }

    private suspend fun uploadPhoneLogIfNeeded(
        initialTask: RobotUploadTask,
        refreshUploadConfig: Boolean
    ) {
        // The stored copy is preferred because it may be newer than the task the caller holds.
        var currentTask = storage.getTaskByRobotSn(robotSn) ?: initialTask
        val uploadInfo = currentTask.uploadInfo ?: return
        // A phone side that has already finished, in either outcome, is not uploaded again.
        if (currentTask.appUploadState == UploadState.COMPLETED ||
            currentTask.appUploadState == UploadState.FAILED
        ) {
            return
        }

        if (refreshUploadConfig) {
            // The callback stores the refreshed task and swaps currentTask, so startUpload below
            // uses the refreshed upload info when it has one.
            localLogUploadLogic.resumeUpload(currentTask) { task ->
                storage.updateTask(task)
                currentTask = task
            }
        }

        localLogUploadLogic.startUpload(currentTask.uploadInfo ?: uploadInfo, object : ILogUploadListener {
            override fun onUploadFailed(uploadInfo: AppUploadInfo, e: Exception) {
                BLog.e(TAG, "phone log upload failed: ${uploadInfo.getLogMessage()}", e)
                // The listener methods are not suspend functions, so runBlocking holds the calling
                // thread until storage and progress have been updated.
                runBlocking {
                    updateTaskState(appUpdateState = UploadState.FAILED, appUploadInfo = uploadInfo)
                }
            }

            override fun onUploadProgress(
                uploadInfo: AppUploadInfo,
                currentSize: Long,
                totalSize: Long
            ) {
                BLog.i(TAG, "phone log upload progress: current=$currentSize, total=$totalSize")
                runBlocking {
                    updateTaskState(
                        appUpdateState = UploadState.UPLOADING,
                        appUploadInfo = uploadInfo
                    )
                }
            }

            override fun onUploadSuccess(uploadInfo: AppUploadInfo) {
                BLog.i(TAG, "phone log upload success: ${uploadInfo.getLogMessage()}")
                runBlocking {
                    updateTaskState(appUpdateState = UploadState.COMPLETED, appUploadInfo = uploadInfo)
                }
            }
        })

        // The result is ignored here; each caller makes its own completion check afterwards.
        completeIfTerminal()
    }

    /**
     * Null arguments keep the stored robot and phone states and byte counts, but errorMessage and
     * uploadInfo always take the argument, so a phone-progress call clears any robot error text.
     * Returns null and writes nothing when no task is stored.
     */
    private suspend fun updateTaskState(
        state: UploadState? = null,
        appUpdateState: UploadState? = null,
        robotUploadedBytes: Long? = null,
        robotTotalBytes: Long? = null,
        errorMessage: String? = null,
        appUploadInfo: AppUploadInfo? = null
    ): RobotUploadTask? {
        val task = storage.getTaskByRobotSn(robotSn) ?: return null
        val robotState = state ?: task.robotUploadState
        val appState = appUpdateState ?: task.appUploadState

        val updatedTask = task.copy(
            robotUploadState = robotState,
            appUploadState = appState,
            robotUploadedBytes = robotUploadedBytes ?: task.robotUploadedBytes,
            robotTotalBytes = robotTotalBytes ?: task.robotTotalBytes,
            errorMessage = errorMessage,
            uploadInfo = appUploadInfo
        )
        publishTask(updatedTask)
        return updatedTask
    }

    /**
     * Removes the stored task before returning an identifier for the failure output.
     */
    private fun notifyFailed(): String {
        removePersistedLogTaskForRobot(robotSn)
        return UUID.randomUUID().toString()
    }

    // Reports the final result and drops the task once both robot and phone sides have finished
    private suspend fun completeIfTerminal(): Boolean {
        // A missing task counts as not done, and the method returns false.
        val task = storage.getTaskByRobotSn(robotSn) ?: return false
        val robotTerminal = task.robotUploadState == UploadState.COMPLETED ||
            task.robotUploadState == UploadState.FAILED
        val appTerminal = task.appUploadState == UploadState.COMPLETED ||
            task.appUploadState == UploadState.FAILED

        if (!robotTerminal || !appTerminal) {
            return false
        }

        // A robot COMPLETED with a phone FAILED is terminal but unsuccessful: progress reports
        // success false, the task is removed, and false is returned.
        val success = task.robotUploadState == UploadState.COMPLETED &&
            task.appUploadState == UploadState.COMPLETED
        setProgress(
            workDataOf(
                "robot_sn" to task.robotSn,
                "progress" to task.progress,
                "success" to success
            )
        )
        removePersistedLogTaskForRobot(task.robotSn)
        return success
    }

    /**
     * Always publishes success false; only completeIfTerminal reports a final success value.
     */
    private suspend fun publishTask(task: RobotUploadTask) {
        storage.updateTask(task)
        setProgress(
            workDataOf(
                "robot_sn" to task.robotSn,
                "progress" to task.progress,
                "success" to false
            )
        )
    }

    /**
     * Each callback path resumes the continuation exactly once, turning the callback RPC into a
     * suspending call that yields null on any failure.
     */
    private suspend fun sendStartRequestSuspend(
        startTime: Long,
        endTime: Long,
        taskId: String
    ): Rpc.RobotLogCreateTaskResponse? = suspendCancellableCoroutine { cont ->
        val rpcRequest = Rpc.RobotLogCreateTaskRequest.newBuilder()
            .setUnixTimeStampLeftSec(startTime)
            .setUnixTimeStampRightSec(endTime)
            .setUploadLogTaskId(taskId)
            .build()

        getRpcSender().sendRequest(
            Base.RpcApiId.ROBOT_LOG_COLLECT_UPLOAD_START,
            rpcRequest,
            object : Rpc2RobotSender.RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val response = rpcResponse as? Rpc.RobotLogCreateTaskResponse
                    if (response == null || !response.failedDebugInfo.isNullOrEmpty()) {
                        BLog.e(
                            TAG,
                            "start request failed: ${response?.failedDebugInfo}"
                        )
                        cont.resume(null)
                    } else {
                        cont.resume(response)
                    }
                }

                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    BLog.e(TAG, "start request rpc failed: ${e.message}")
                    cont.resume(null)
                }
            }
        )
    }

    /**
     * The pair holds the response, which may be null, and an error text that is non-null whenever
     * the call failed, returned the wrong type or carried failedDebugInfo.
     */
    private suspend fun sendProgressRequestSuspend(
        taskId: String
    ): Pair<Rpc.RobotLogQueryProgressResponse?, String?> =
        suspendCancellableCoroutine { cont ->
            val rpcRequest = Rpc.RobotLogQueryProgressRequest.newBuilder()
                .setUploadLogTaskId(taskId)
                .build()

            getRpcSender().sendRequest(
                Base.RpcApiId.ROBOT_LOG_COLLECT_UPLOAD_PROGRESS,
                rpcRequest,
                object : Rpc2RobotSender.RpcCallback {
                    override fun onResponse(rpcResponse: GeneratedMessageV3) {
                        val response = rpcResponse as? Rpc.RobotLogQueryProgressResponse
                        if (response == null) {
                            cont.resume(Pair(null, "Response is null"))
                        } else if (!response.failedDebugInfo.isNullOrEmpty()) {
                            cont.resume(Pair(response, response.failedDebugInfo))
                        } else {
                            cont.resume(Pair(response, null))
                        }
                    }

                    override fun onFailure(e: Rpc2RobotSender.RpcException) {
                        cont.resume(Pair(null, e.toString()))
                    }
                }
            )
        }

    /**
     * Created on first use, so modes that never call the robot open no connection.
     */
    private fun getRpcSender(): Rpc2RobotSender {
        return rpcSenderMap.getOrPut(robotSn) {
            Rpc2RobotSender(robotIp, robotPort, robotSn, robotName)
        }
    }

    /**
     * The phone's temp log file is deleted first; an exception there is logged and the stored task
     * is still removed.
     */
    private fun removePersistedLogTaskForRobot(robotSn: String) {
        val task = storage.getTaskByRobotSn(robotSn) ?: return
        task.uploadInfo?.filePath?.let { filePath ->
            try {
                File(filePath).delete()
            } catch (e: Exception) {
                BLog.e(TAG, "delete uploaded temp log failed: $filePath", e)
            }
        }
        storage.removeTask(robotSn)
    }

    /**
     * Progress is fixed at 100 because this is only built after a successful run.
     */
    private fun successOutput(success: Boolean): Data {
        return workDataOf(
            "robot_sn" to robotSn,
            "success" to success,
            "progress" to 100
        )
    }

    /**
     * The notify UUID is present only for failures that went through notifyFailed in doWork's
     * catch block; otherwise it is null.
     */
    private fun failureOutput(failureNotifyUuid: String? = null): Data {
        return workDataOf(
            "robot_sn" to robotSn,
            "success" to false,
            "progress" to 0,
            "failure_notify_uuid" to failureNotifyUuid
        )
    }
}
