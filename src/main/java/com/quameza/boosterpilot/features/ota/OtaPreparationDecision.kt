package com.quameza.boosterpilot.features.ota

/**
 * Outcome of the OTA preparation check.
 */
enum class OtaPreparationDecision {
    /** Conditions met — proceed with the OTA upgrade. */
    ReadyToUpgrade,

    /** Damping must be enabled before upgrading. */
    NeedsDamping,

    /** Battery too low to upgrade. */
    LowBattery,
}
