/*
 * Lists the phases shared by the robot and app legs of an upload task. The annotations make Gson
 * store each value as its lowercase string.
 */
package com.quameza.boosterpilot.features.main.settings

import com.google.gson.annotations.SerializedName

/**
 * 任务状态枚举
 */
enum class UploadState {
    @SerializedName("idle")
    IDLE,           // 空闲

    @SerializedName("collecting")
    COLLECTING,     // 收集中

    @SerializedName("compressing")
    COMPRESSING,    // 压缩中

    @SerializedName("uploading")
    UPLOADING,      // 上传中

    @SerializedName("completed")
    COMPLETED,      // 完成

    @SerializedName("failed")
    FAILED          // 失败
}
