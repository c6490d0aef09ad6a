/*
 * Helpers for the editor: they convert degrees to radians, interpolate a robot pose between
 * frames, format seconds labels, find the screen's horizontal centre, and map joint indices to
 * Model.RobotJoint values.
 */
@file:JvmName("UtilsKt")

package com.quameza.boosterpilot.features.orchestration.editor

import android.content.Context

import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.urdfrender.Model
import com.quameza.boosterpilot.utils.common.getScreenSize

fun convertAngleToRad(angle: Int)  : Float {
    // This uses 3.1416 for pi, so 90 gives 1.5708.
    return angle * 3.1416f / 180f
}

/**
 * Index 0 interpolates from OrchConst.initialJoints10Times, and any other index from the previous
 * frame's pose. A percent of 0 gives the start pose and 1 gives this frame's pose.
 */
fun generateCurrentPose(index : Int, frames: List<FrameInfo>, percent: Float): Array<Int> {
    val from = if (index == 0) OrchConst.initialJoints10Times else { frames[index -1].robotPose }
    val end = frames[index].robotPose
    return lerpArrays(from, end, percent)
}

private fun lerpArrays(a: Array<Int>, b: Array<Int>, t: Float): Array<Int> {
    if (a.size == b.size) {
        val result = Array(a.size) { it -> 0}
        for (i in a.indices) {
            result[i] = 0 // Initialize with zeros
        }
        for (i in a.indices) {
            // toInt truncates toward zero, so a = 10, b = 15 and t = 0.5 give 12.
            result[i] = (a[i] + (b[i] - a[i]) * t).toInt() // Cast to Int
        }
        return result
    } else {
        // error throws IllegalStateException when the sizes differ.
        error("Arrays must be of the same size")
    }
}


fun Float.toStringWithLimit(): String {
    val intpart = this.toInt()
    // This keeps one decimal by truncation, so 2.57 gives "2.5s" and 3.0 gives "3s".
    val decimal = (this * 10).toInt() % 10
    return if (decimal == 0) {
        "${intpart}s"
    } else {
        "${intpart}.${decimal}s"
    }
}

fun Context.getMiddleTimePosLine(): Int {
    return this.getScreenSize().widthPixels / 2
}

/**
 * Any index outside 0..9 falls back to HEAD_ROLL.
 */
fun Int.indexToRobotJoint() : Model.RobotJoint {
    return when(this) {
        0 -> Model.RobotJoint.HEAD_ROLL
        1 -> Model.RobotJoint.HEAD_PITCH
        2 -> Model.RobotJoint.LEFT_SHOULDER_PITCH
        3 -> Model.RobotJoint.LEFT_SHOULDER_ROLL
        4 -> Model.RobotJoint.LEFT_ELBOW_PITCH
        5 -> Model.RobotJoint.LEFT_ELBOW_YAW
        6 -> Model.RobotJoint.RIGHT_SHOULDER_PITCH
        7 -> Model.RobotJoint.RIGHT_SHOULDER_ROLL
        8 -> Model.RobotJoint.RIGHT_ELBOW_PITCH
        9 -> Model.RobotJoint.RIGHT_ELBOW_YAW
        else -> Model.RobotJoint.HEAD_ROLL
    }
}
