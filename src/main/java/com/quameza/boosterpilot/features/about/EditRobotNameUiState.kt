/*
 * Because the states are a sealed hierarchy, a when over them can cover every case.
 */
package com.quameza.boosterpilot.features.about

import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper

/**
 * UI state for editing the robot name.
 */
sealed interface EditRobotNameUiState {
    data object Idle : EditRobotNameUiState

    data object Loading : EditRobotNameUiState

    /**
     * The reason may be null when no message is available.
     */
    data class Failure(
        val reason: String?,
    ) : EditRobotNameUiState

    /**
     * Carries the robot data after a successful edit.
     */
    data class Success(
        val robot: RobotInfoWrapper,
    ) : EditRobotNameUiState
}
