/*
 * Converts joint records in tenths of a degree to JointsData radians, from both the recorded-list
 * form and the teach-push form, and gives null for a record of fewer than ten values.
 */
package com.quameza.boosterpilot.features.orchestration.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Teaching frames arrive in tenths of a degree; the live 3D model takes radians in joint order. */
class JointsConversionTest {
    /**
     * Index 1 (900) is a right angle, index 9 (-1800) is a half turn backwards, and the eleventh
     * value has no joint.
     */
    private val tenths = listOf(0, 900, -800, 5, 0, 0, 0, 0, 0, -1800, 77)

    @Test
    fun recordedFrameBecomesRadiansInJointOrder() {
        val j = JointsRecord(0, tenths).toJointsData()!!
        assertEquals(0f, j.HEAD_ROLL!!, 1e-6f)
        assertEquals(Math.PI.toFloat() / 2, j.HEAD_PITCH!!, 1e-5f)
        assertEquals(Math.toRadians(-80.0).toFloat(), j.LEFT_SHOULDER_PITCH!!, 1e-5f)
        assertEquals(Math.toRadians(0.5).toFloat(), j.LEFT_SHOULDER_ROLL!!, 1e-6f) // tenths kept
        assertEquals(-Math.PI.toFloat(), j.RIGHT_ELBOW_YAW!!, 1e-5f) // the 11th value is ignored
    }

    @Test
    fun teachPushAndRecordAgree() {
        val a = OrchTeachData(3, tenths.toIntArray()).toJointsData()!!
        val b = JointsRecord(3, tenths).toJointsData()!!
        // Both forms must give equal floats, with no tolerance.
        assertEquals(b.LEFT_SHOULDER_ROLL!!, a.LEFT_SHOULDER_ROLL!!, 0f)
        assertEquals(b.RIGHT_ELBOW_YAW!!, a.RIGHT_ELBOW_YAW!!, 0f)
    }

    @Test
    fun fewerThanTenValuesGiveNoPose() {
        assertNull(JointsRecord(0, List(9) { 1 }).toJointsData())
        assertNull(OrchTeachData(0, IntArray(9)).toJointsData())
    }
}
