/*
 * Sealed states for a password change: idle, loading, success, wrong password, or other failure,
 * so `when` checks can cover every case.
 */
package com.quameza.boosterpilot.features.about

sealed interface PasswordChangeUiState {
    data object Idle : PasswordChangeUiState
    data object Loading : PasswordChangeUiState
    data object Success : PasswordChangeUiState
    data object IncorrectPassword : PasswordChangeUiState
    data object Failure : PasswordChangeUiState
}
