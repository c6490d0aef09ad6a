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
        // Checked first so indexing a[0]..a[9] cannot throw; entries past index 9 are ignored.
        if (a.size < 10) return null
        // Float division keeps the tenths: 900 becomes 90.0° then about 1.5708 rad, and 5 becomes
        // 0.5°, not 0.
        return JointsData(
            head_yaw        = degreesToRadians(a[0] / 10.0f),
            head_pitch      = degreesToRadians(a[1] / 10.0f),
            arm_left_yaw    = degreesToRadians(a[2] / 10.0f),
            hand_left       = degreesToRadians(a[3] / 10.0f),
            arm_left_pitch  = degreesToRadians(a[4] / 10.0f),
            arm_left_roll   = degreesToRadians(a[5] / 10.0f),
            arm_right_yaw   = degreesToRadians(a[6] / 10.0f),
            hand_right      = degreesToRadians(a[7] / 10.0f),
            arm_right_pitch = degreesToRadians(a[8] / 10.0f),
            arm_right_roll  = degreesToRadians(a[9] / 10.0f),
        )
    }
}
