/*
 * Gathers shared orchestration constants: the rest pose in several unit forms, two per-joint limit
 * tables, frame-strip sizing and intent extra keys.
 */
package com.quameza.boosterpilot.features.orchestration.model

import android.content.Context
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.urdfrender.JointsData
import com.quameza.boosterpilot.utils.common.getScreenSize
import com.quameza.boosterpilot.utils.dp2px

object OrchConst {
    /**
     * Rest pose in whole degrees, ten joints in the same order as the JointsData arguments below.
     */
    val initialJoints = arrayOf(
        0, 0,
        14, -80, 0, -29,
        14, 80, 0, 29
    )

    /**
     * Multiplied by 10 into tenths of a degree, the unit that JointsRecord.toJointsData divides
     * back out; 14 becomes 140.
     */
    val initialJoints10Times = initialJoints.map { it * 10 }.toTypedArray()

    val initialRecordingData = JointsRecord(0, initialJoints10Times.toList())

    /**
     * Rounded radian form of initialJoints: 14° ≈ 0.244, 80° ≈ 1.396, 29° ≈ 0.506. Keep it in step
     * when those angles change.
     */
    val initialJointsData = JointsData(
        0f, 0f,
        0.25f, -1.4f, 0f, -0.5f,
        0.25f, 1.4f, 0f, 0.5f
    )

    val spaceConstStr = " "
    val degreeConstStr = "°"

    val FRAME_IMAGE_SHOWN_MIN_WIDTH = 10.dp2px()

    /**
     * Number of frame thumbnails that fit across the screen at the minimum shown width, using
     * integer division; a 1080 px wide screen with 10 dp = 30 px at density 3 gives 36. It is
     * computed once, on first access of OrchConst, so it keeps the screen width of that moment.
     */
    val FRAME_BITMAP_CACHE_CAPACITY = BoosterPilotApplication.instance.applicationContext.getScreenSize().widthPixels / FRAME_IMAGE_SHOWN_MIN_WIDTH

    /**
     * Per-joint {min, max} in degrees, J1 to J10 in the same order as initialJoints.
     */
    val T1_JOINTS_MIN_MAX = arrayOf(                // joint angle, unit: degree
        intArrayOf(-56, 56),          // J1
        intArrayOf(-16, 45),          // J2
        intArrayOf(-186, 66),              // J3
        intArrayOf(-92, 86),          // J4
        intArrayOf(-126, 126),         // J5
        intArrayOf(-118, 88),              // J6
        intArrayOf(-186, 66),              // J7
        intArrayOf(-86, 92),          // J8
        intArrayOf(-126, 126),         // J9
        intArrayOf(-88, 118)             // J10
    )

    val K1_JOINTS_MIN_MAX = arrayOf(                // joint angle, unit: degree
        intArrayOf(-57, 57),          // J1
        intArrayOf(-17, 47),          // J2
        intArrayOf(-167, 67),          // J3
        intArrayOf(-92, 92),            // J4
        intArrayOf(-107, 107),          // J5
        intArrayOf(-127, 37),           // J6
        intArrayOf(-167, 67),          // J7
        intArrayOf(-92, 92),            // J8
        intArrayOf(-107, 107),          // J9
        intArrayOf(-37, 127)           // J10
    )

    // Intent extras
    val EXTRA_ORCH_ID = "extra_orch_id"
    val EXTRA_FROM_MAIN_CONTROL = "extra_from_main_control"

    val EXTRA_TRACK_TYPE = "extra_track_type"
    val EXTRA_TRACK_ID = "extra_track_id"
    val EXTRA_AGENT_ID = "extra_agent_id"

    val EXTRA_GET_ORCH = "extra_get_orch"
    val EXTRA_SKILL_ID = "extra_skill_id"
    val EXTRA_IS_LOCAL_SKILL = "extra_is_local_skill"
    val EXTRA_CLOUD_SKILL_ID = "extra_cloud_skill_id"
    val EXTRA_CLOUD_SKILL_VERSION = "extra_cloud_skill_version"
}
