/*
 * Names the robot models, plus an UNKNOWN entry.
 */
package com.quameza.boosterpilot.utils.robot

// 定义机器人类型
enum class RobotType {
    UNKNOWN,        // 未知
    T1,
    T1_7DOF,
    K1,
    T2,
}
