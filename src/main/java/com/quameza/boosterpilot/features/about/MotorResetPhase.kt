package com.quameza.boosterpilot.features.about

/**
 * Phase of the motor reset flow.
 */
enum class MotorResetPhase {
    /** Initial state before the reset is started. */
    START,

    /** Connecting before the reset request is sent. */
    CONNECTING,

    /** The reset request is being processed. */
    PROCESSING,

    /** The reset flow has finished. */
    FINISHED,
}
