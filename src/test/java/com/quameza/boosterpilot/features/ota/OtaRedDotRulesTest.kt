package com.quameza.boosterpilot.features.ota

import booster.proto.Entity
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The firmware red dot: once its step is opened it stays off for that version, until a later step or version. */
@RunWith(RobolectricTestRunner::class)
class OtaRedDotRulesTest {
    @Test
    fun openedDotStaysOffUntilALaterStepOrVersion() {
        val helper = OTAStorageHelper(ConnectedRobotSession(Entity.RobotInfo.newBuilder().setSerialNumber("SN-1").build()))
        helper.updateVersion("v1.6.1.0-release")
        assertTrue(helper.shouldShowRedDot(2))
        helper.setRedDotClicked(2)
        assertFalse(helper.shouldShowRedDot(2))
        assertFalse(helper.shouldShowRedDot(1))
        assertTrue(helper.shouldShowRedDot(3))
        helper.updateVersion("v1.6.2.0-release")
        assertTrue(helper.shouldShowRedDot(2))
    }
}
