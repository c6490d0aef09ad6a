/*
 * Snapshot the reset screen renders: its step, whether a robot is present, and any pending
 * failure.
 */
package com.quameza.boosterpilot.features.about

data class MotorResetUiState(
    val phase: MotorResetPhase = MotorResetPhase.START,
    val isRobotAvailable: Boolean,
    val failure: MotorResetFailure? = null,
)
