/*
 * Declares four motor reset states: START, CONNECTING, PROCESSING and FINISHED.
 */
package com.quameza.boosterpilot.features.about

enum class MotorResetState {
    START,
    CONNECTING,
    PROCESSING,
    FINISHED
}
