/*
 * Holds one frame's id, timing and pose; Gson reads and writes endTimeInMs under key "ts" and
 * robotPose under "a".
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.google.gson.annotations.SerializedName

data class FrameInfo(
    var id: Long,
    var durationTimeInMS: Int,
    var beginTimeInMS: Int,
    @SerializedName("ts")
    var endTimeInMs: Int,
    @SerializedName("a")
    val robotPose: Array<Int>
)
