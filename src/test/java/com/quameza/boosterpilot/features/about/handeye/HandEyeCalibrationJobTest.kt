package com.quameza.boosterpilot.features.about.handeye

import android.os.Looper
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn

/** Hand-eye calibration against the robot stand-in: start, capture, compute, then apply the result. */
@RunWith(RobolectricTestRunner::class)
class HandEyeCalibrationJobTest {
    private val robot = RobotStandIn.start("127.0.0.1").apply { state.handEyeMillis = 1500 }

    @After
    fun stop() = robot.close()

    /** The robot's answers are handed over on the main looper, so it is run while the call waits elsewhere. */
    private fun <T> idleAwait(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        repeat(600) { if (!result.isCompleted) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue("no answer within 15 s", result.isCompleted)
        return runBlocking { result.await() }
    }

    @Test
    fun calibrationRunsToAResultThatIsApplied() {
        val session = ConnectedRobotSession(robot.state.robotInfo())
        val repository = HandEyeCalibrationRepository(session)
        val events = idleAwait { repository.startCalibration(25).toList() }
        assertTrue(events.toString(), events.any { it is HandEyeCalibrationRepository.HandEyeCalibrationEvent.DataCaptureStarted })
        assertTrue(events.toString(), events.last() is HandEyeCalibrationRepository.HandEyeCalibrationEvent.ComputeFinishedSuccess)
        assertTrue(idleAwait { repository.applyCalibrationResult() })
        assertTrue(robot.state.handEyeApplied)
    }
}
