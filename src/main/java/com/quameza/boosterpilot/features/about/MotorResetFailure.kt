package com.quameza.boosterpilot.features.about

/**
 * Ways a motor reset can fail.
 */
sealed interface MotorResetFailure {
    /** The reset request itself failed. */
    data object Request : MotorResetFailure

    /**
     * The reset response reported failures for one or more joints.
     *
     * @property failedJointNames Names of the joints that failed.
     */
    data class Response(
        val failedJointNames: List<String>,
    ) : MotorResetFailure
}
