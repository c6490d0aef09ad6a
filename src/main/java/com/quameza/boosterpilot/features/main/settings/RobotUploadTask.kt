/*
 * Models one robot's log-upload task as Gson reads and writes it, using the snake_case keys from
 * the annotations. The task moves data in two legs: robot-to-app bytes are tracked by
 * robotUploadedBytes and robotTotalBytes, and the app-side upload is tracked through uploadInfo.
 * Each leg has its own UploadState. progress uses those two states to choose which leg's bytes to
 * turn into a percentage, and logMessage flattens the key fields into one log line.
 */
package com.quameza.boosterpilot.features.main.settings

import com.google.gson.annotations.SerializedName

/**
 * 上传任务数据类
 */
data class RobotUploadTask(
    @SerializedName("robot_sn")
    val robotSn: String,
    @SerializedName("robot_name")
    val robotName: String,
    @SerializedName("robot_model")
    val robotModel: String,
    @SerializedName("firmware_version")
    val firmwareVersion: String,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("uploaded_bytes")
    val robotUploadedBytes: Long = 0,  // 机器人已上传字节数
    @SerializedName("total_bytes")
    val robotTotalBytes: Long = 0,     // 机器人总字节数
    @SerializedName("robot_upload_state")
    val robotUploadState: UploadState,
    @SerializedName("error_message")
    val errorMessage: String?,
    @SerializedName("app_upload_state")
    val appUploadState: UploadState,
    @SerializedName("upload_info")
    var uploadInfo: AppUploadInfo? = null,
    @SerializedName("failure_notify_uuid")
    val failureNotifyUuid: String? = null  // 失败通知的UUID
) {
    /**
     * Joins the fields with single spaces, and the enums print by name. For example: "t1 M1 1.0 50
     * 100 UPLOADING IDLE".
     */
    val logMessage: String
        get() {
            return buildString {
                append(taskId).append(" ")
                append(robotModel).append(" ")
                append(firmwareVersion).append(" ")
                append(robotUploadedBytes).append(" ")
                append(robotTotalBytes).append(" ")
                append(robotUploadState).append(" ")
                append(appUploadState)
            }
        }

    /**
     * Returns a whole percentage that is truncated, not rounded. The order of checks matters: the
     * state where both legs are uploading wins first, and a finished robot leg is checked before a
     * finished app leg.
     */
    val progress: Int
        get() {
            val rUploaded = robotUploadedBytes            // 机器人传给APP的字节数
            val rTotal = robotTotalBytes                  // 机器人传给APP的总字节数

            val aUploaded = uploadInfo?.uploadedBytes ?: 0L  // APP到OSS的上传字节数
            val aTotal = uploadInfo?.fileSize ?: 0L          // APP文件大小
            // When both legs are running, the bytes are pooled. For example, robot 50/100 and app
            // 30/200 give 80*100/300, which is 26.
            if (robotUploadState == UploadState.UPLOADING && appUploadState == UploadState.UPLOADING) {
                val uploaded = rUploaded + aUploaded
                val total = rTotal + aTotal
                // This guards against division by zero when neither leg has reported a size yet.
                return if (total > 0) {
                    (uploaded * 100 / total).toInt()
                } else {
                    0
                }
            }

            // 机器人端完成或失败：使用APP到OSS的上传字节数
            if (robotUploadState == UploadState.COMPLETED ||
                robotUploadState == UploadState.FAILED) {
                // A FAILED robot leg still reports the app leg's progress. If uploadInfo is null,
                // aTotal is 0, so the result is 0.
                return if (aTotal > 0) {
                    (aUploaded * 100 / aTotal).toInt()
                } else {
                    0
                }
            }

            // APP端完成或失败而机器人端未结束：使用机器人传给APP的字节数
            if (appUploadState == UploadState.COMPLETED ||
                appUploadState == UploadState.FAILED) {
                // This is reached only while the robot leg is neither COMPLETED nor FAILED.
                return if (rTotal > 0) {
                    (rUploaded * 100 / rTotal).toInt()
                } else {
                    0
                }
            }

            // 收集或压缩中，尚无可计算的进度
            if (robotUploadState == UploadState.COLLECTING ||
                robotUploadState == UploadState.COMPRESSING ||
                robotUploadState == UploadState.IDLE) {
                return 0
            }
            // 机器人到APP上传，进度 = 机器人传给APP的字节数
            if (robotUploadState == UploadState.UPLOADING) {
                return if (rTotal > 0) {
                    (rUploaded * 100 / rTotal).toInt()
                } else {
                    0
                }
            }

            if (appUploadState == UploadState.UPLOADING) {
                return if (aTotal > 0) {
                    (aUploaded * 100 / aTotal).toInt()
                } else {
                    0
                }
            }
            return 0
        }
}
