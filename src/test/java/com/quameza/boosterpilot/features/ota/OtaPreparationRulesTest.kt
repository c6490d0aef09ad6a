/*
 * Checks resolveOtaPreparationDecision and the result OTAViewModel chooses when an update check
 * fails.
 */
package com.quameza.boosterpilot.features.ota

import booster.proto.Entity.RobotMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gate before an update: battery strictly above 50 %, then the robot in DAMPING. */
@RunWith(RobolectricTestRunner::class)
class OtaPreparationRulesTest {
    @Test
    fun batteryMustBeAboveHalf() {
        // 50 % is not enough and an unknown level counts as low, while 51 passes.
        assertEquals(OtaPreparationDecision.LowBattery, resolveOtaPreparationDecision(50, false, RobotMode.DAMPING))
        assertEquals(OtaPreparationDecision.LowBattery, resolveOtaPreparationDecision(null, false, RobotMode.DAMPING))
        assertEquals(OtaPreparationDecision.ReadyToUpgrade, resolveOtaPreparationDecision(51, false, RobotMode.DAMPING))
    }

    @Test
    fun robotMustBeDampingAndNotSwitching() {
        assertEquals(OtaPreparationDecision.NeedsDamping, resolveOtaPreparationDecision(80, false, RobotMode.WALKING))
        // Damping is not enough while the mode is still switching.
        assertEquals(OtaPreparationDecision.NeedsDamping, resolveOtaPreparationDecision(80, true, RobotMode.DAMPING))
        // An unknown mode and an unknown switching state do not block the update.
        assertEquals(OtaPreparationDecision.ReadyToUpgrade, resolveOtaPreparationDecision(80, null, null))
    }

    @Test
    fun aFailedCheckOnOldFirmwareCountsAsUpToDate() {
        assertEquals(OTAViewModel.UpdateCheckResult.UpToDate, OTAViewModel.resolveUpdateCheckFailureResult("v1.7.9.9-release"))
        assertEquals(OTAViewModel.UpdateCheckResult.Failure, OTAViewModel.resolveUpdateCheckFailureResult("v1.8.0.0-release"))
    }
}
