package com.quameza.kmp.internal.util

/**
 * Robot hardware types. UNKNOWN is first (ordinal 0) and stands for a missing or unrecognised model.
 */
enum class RobotType {
    UNKNOWN,
    T1,
    T1_7DOF,
    K1,
    T2,
    T2_HAND,
}
