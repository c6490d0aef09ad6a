/*
 * Four singleton states, sealed so that a when over them must cover every case.
 */
package com.quameza.boosterpilot.features.ota

sealed interface OtaPreparationUiState {
    data object Checking : OtaPreparationUiState
    data object NeedsDamping : OtaPreparationUiState
    data object SwitchingToDamping : OtaPreparationUiState
    data object Ready : OtaPreparationUiState
}
