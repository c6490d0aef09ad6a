/*
 * Exercises hand-eye calibration in two ways: through HandEyeCalibrationRepository on a bare
 * session, and through HandEyeCalibrationActivity with the session opened by the Koin scope
 * manager. The repository calls are awaited with idleAwait, which runs the suspend block on the IO
 * dispatcher while the test thread keeps idling the main looper. In the second test, the page
 * waits until start is enabled, then closes the RobotStandIn before the tap, so the start request
 * meets a connection with no robot behind it.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robotstub.RobotStandIn

/** Hand-eye calibration against the robot stand-in: start, capture, compute, then apply the result. */
@RunWith(RobolectricTestRunner::class)
class HandEyeCalibrationJobTest {
    /**
     * Computing takes 1.5 s on RobotStandIn, well inside idleAwait's 15 s.
     */
    private val robot = RobotStandIn.start("127.0.0.1").apply { state.handEyeMillis = 1500 }

    @After
    fun stop() = robot.close()

    /** The robot's answers are handed over on the main looper, so it is run while the call waits elsewhere. */
    private fun <T> idleAwait(block: suspend () -> T): T {
        // The block runs off the test thread, because awaiting it here would block the main looper
        // that the answers need.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // 600 passes of 25 ms give the 15 s named in the message. The looper is idled only while
        // the result is still pending.
        repeat(600) { if (!result.isCompleted) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue("no answer within 15 s", result.isCompleted)
        // The deferred is already complete, so runBlocking returns at once and rethrows any
        // exception the block raised.
        return runBlocking { result.await() }
    }

    @Test
    fun calibrationRunsToAResultThatIsApplied() {
        val session = ConnectedRobotSession(robot.state.robotInfo())
        val repository = HandEyeCalibrationRepository(session)
        // startCalibration returns a flow, and toList collects every event until the flow
        // completes.
        val events = idleAwait { repository.startCalibration(25).toList() }
        assertTrue(events.toString(), events.any { it is HandEyeCalibrationRepository.HandEyeCalibrationEvent.DataCaptureStarted })
        // The last event has to be a successful compute, so nothing may follow it.
        assertTrue(events.toString(), events.last() is HandEyeCalibrationRepository.HandEyeCalibrationEvent.ComputeFinishedSuccess)
        assertTrue(idleAwait { repository.applyCalibrationResult() })
        assertTrue(robot.state.handEyeApplied)
    }

    /** A start the robot no longer answers shows the network-error dialog alone. */
    @Test
    @Config(qualifiers = "w800dp-h360dp-land")
    fun networkFailureOpensOnlyTheNetworkDialog() {
        robot.state.mode = RobotMode.WALKING
        val scopeManager = GlobalContext.get().get<RobotConnectionScopeManager>()
        scopeManager.open(robot.state.robotInfo())
        try {
            val page = Robolectric.buildActivity(HandEyeCalibrationActivity::class.java).setup().get()
            val start = page.getString(R.string.eh_calibration_start)
            // Start is enabled once the robot's status has told its walking mode.
            fun startEnabled() = generateSequence(ComposeTaps.waitFor(page, start).second) { it.parent }
                .first { SemanticsActions.OnClick in it.config }.config.getOrNull(SemanticsProperties.Disabled) == null
            // The loop ends on timeout without asserting. A start button that never enables
            // therefore fails later, at the tap or at the dialog wait.
            val end = System.currentTimeMillis() + 15_000
            while (!startEnabled() && System.currentTimeMillis() < end) Thread.sleep(20)
            // RobotStandIn is closed only once start is enabled, so the tap's request finds no
            // robot.
            robot.close()

            ComposeTaps.tap(page, start)

            ComposeTaps.waitFor(page, page.getString(R.string.eh_calibration_network_failed_title))
            // The capture-failure text has to be absent, so the network error is not shown
            // together with a capture error.
            assertTrue(ComposeTaps.find(page, page.getString(R.string.eh_calibration_data_capture_failed)).isEmpty())
        } finally {
            // In finally, so a failed assertion does not leave the session open.
            scopeManager.close()
        }
    }
}
