/*
 * Converts one teaching sample of raw joint readings, stored in tenths of a degree, into
 * radian-based JointsData.
 */
package com.quameza.boosterpilot.features.orchestration.model

import com.quameza.boosterpilot.urdfrender.JointsData
import com.quameza.boosterpilot.utils.common.degreesToRadians

/**
 * 示教数据类
 */
class OrchTeachData(
    var ts: Int,  //时间戳
    val a: IntArray,  //关节数组，注意单位为0.1度，预期长度为10
) {
    /**
     * 转为标准格式的关节数据，单位为弧度；长度不足10时返回null
     */
    fun toJointsData(): JointsData? {
        // Only indices 0 to 9 are read, so extra entries are ignored and shorter arrays return
        // null instead of failing on a bad index.
        if (a.size < 10) return null
        // Each reading is divided by 10.0f first; for example, 900 becomes 90.0 degrees, about
        // 1.5708 radians.
        return JointsData(
            head_yaw        = (a[0] / 10.0f).degreesToRadians(),
            head_pitch      = (a[1] / 10.0f).degreesToRadians(),
            arm_left_yaw    = (a[2] / 10.0f).degreesToRadians(),
            hand_left       = (a[3] / 10.0f).degreesToRadians(),
            arm_left_pitch  = (a[4] / 10.0f).degreesToRadians(),
            arm_left_roll   = (a[5] / 10.0f).degreesToRadians(),
            arm_right_yaw   = (a[6] / 10.0f).degreesToRadians(),
            hand_right      = (a[7] / 10.0f).degreesToRadians(),
            arm_right_pitch = (a[8] / 10.0f).degreesToRadians(),
            arm_right_roll  = (a[9] / 10.0f).degreesToRadians(),
        )
    }
}
