/*
 * Pure helpers for the view model: which states count as idle, and the ordered rules that turn
 * battery and mode readings into an upgrade decision.
 */
@file:JvmName("OtaPreparationViewModelKt")

package com.quameza.boosterpilot.features.ota

import booster.proto.Entity

private const val MINIMUM_OTA_BATTERY_PERCENT = 50

internal fun OtaPreparationUiState.isIdleState(): Boolean {
    return this == OtaPreparationUiState.Checking || this == OtaPreparationUiState.Ready
}

internal fun resolveOtaPreparationDecision(
    batteryPercent: Int?,
    isSwitching: Boolean?,
    currentMode: Entity.RobotMode?
): OtaPreparationDecision {
    return when {
        // Battery is checked first, and an unknown value blocks; 50 gives LowBattery, 51 passes.
        batteryPercent == null ||
            batteryPercent <= MINIMUM_OTA_BATTERY_PERCENT -> OtaPreparationDecision.LowBattery

        // Missing mode data does not block the upgrade.
        isSwitching == null || currentMode == null -> OtaPreparationDecision.ReadyToUpgrade

        isSwitching || currentMode != Entity.RobotMode.DAMPING -> {
            OtaPreparationDecision.NeedsDamping
        }

        else -> OtaPreparationDecision.ReadyToUpgrade
    }
}
