package com.quameza.boosterpilot.features.ota

/**
 * One-shot UI effects of the OTA preparation check.
 */
sealed interface OtaPreparationUiEffect {
    /** Start the OTA upgrade. */
    data object StartUpgrade : OtaPreparationUiEffect

    /** Battery too low to upgrade. */
    data object LowBattery : OtaPreparationUiEffect
}
