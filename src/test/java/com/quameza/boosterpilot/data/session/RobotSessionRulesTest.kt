/*
 * Plain JVM tests without Robolectric: one activates two sessions in turn on a
 * DefaultActiveRobotSessionProvider and clears them out of order; the other updates one session's
 * robot info with null and then with new info.
 */
package com.quameza.boosterpilot.data.session

import booster.proto.Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The rules the robot connection scope rests on: which session is active, and what a session keeps. */
class RobotSessionRulesTest {
    /**
     * Robots differ only by serial number; every one shares the same loopback IP.
     */
    private fun info(sn: String) = Entity.RobotInfo.newBuilder().setSerialNumber(sn).setIp("127.0.0.1").build()

    @Test
    fun aStaleSessionClosingLateDoesNotClearTheNewerOne() {
        val provider = DefaultActiveRobotSessionProvider()
        val old = ConnectedRobotSession(info("A"))
        val new = ConnectedRobotSession(info("B"))
        provider.activate(old)
        provider.activate(new)
        // Clearing the replaced session must leave the newer one active; clearing the active one
        // then empties the provider.
        provider.clear(old)
        assertSame(new, provider.activeSession)
        provider.clear(new)
        assertNull(provider.activeSession)
    }

    @Test
    fun sessionKeepsItsRobotWhenGivenNoInfo() {
        val session = ConnectedRobotSession(info("A"))
        // Null keeps robot A; a non-null info replaces it, seen through robotInfo.value.
        session.updateRobotInfo(null)
        assertEquals("A", session.currentRobot?.robotInfo?.serialNumber)
        session.updateRobotInfo(info("C"))
        assertEquals("C", session.robotInfo.value.serialNumber)
    }
}
