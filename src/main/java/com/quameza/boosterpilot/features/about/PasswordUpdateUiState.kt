package com.quameza.boosterpilot.features.about

/**
 * States of a single password update request. Each is a singleton with no payload.
 */
sealed interface PasswordUpdateUiState {
    /** Initial / no operation in progress. */
    data object Idle : PasswordUpdateUiState

    /** Password update request is being submitted. */
    data object Loading : PasswordUpdateUiState

    /** Password was changed successfully. */
    data object Success : PasswordUpdateUiState

    /** Submitted old password is incorrect. */
    data object IncorrectPassword : PasswordUpdateUiState

    /** Generic failure. */
    data object Failure : PasswordUpdateUiState

}
