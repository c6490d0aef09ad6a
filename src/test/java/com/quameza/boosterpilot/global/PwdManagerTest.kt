package com.quameza.boosterpilot.global

import android.app.Activity
import android.os.Looper
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn

/**
 * Connecting to a robot with a password (DevicesActivity's check): the status request is refused,
 * the password dialog opens, a wrong password keeps it open without a token, the right one stores
 * the robot's token and reports success.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PwdManagerTest {
    /**
     * Assigned in startRobot before each test and closed in stopRobot after it.
     */
    private lateinit var robot: RobotStandIn

    @Before
    fun startRobot() {
        robot = RobotStandIn.start("127.0.0.1")
        robot.state.password = "secret1"
        robot.state.passwordEnabled = true
    }

    @After
    fun stopRobot() {
        robot.close()
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 s in all. It returns silently on timeout,
     * so the assertions that follow are what report a missed condition.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun wrongPasswordKeepsTheDialogAndTheRightOneStoresTheToken() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val robotInfo = robot.state.robotInfo()
        // Collects every callback call, so the final check proves there was exactly one call and
        // not just that the last result was true.
        val results = mutableListOf<Boolean>()
        PwdManager.checkRpcPwd(activity, robotInfo) { results += it }
        waitUntil { ShadowDialog.getLatestDialog() is PasswordDialogLight }
        val dialog = ShadowDialog.getLatestDialog() as PasswordDialogLight

        WindowTaps.type(dialog.binding.etPassword, "wrong12")
        WindowTaps.tap(dialog.binding.btnConfirm)
        // The answer has come once the dialog's loading indicator is hidden again.
        waitUntil { dialog.binding.progressBarContainer.visibility != android.view.View.VISIBLE }
        assertTrue(dialog.isShowing)
        assertTrue(results.isEmpty())
        // A wrong password must leave no token stored for the serial number.
        assertNotEquals(robot.state.token, AuthInfo.getTokenBySN(robotInfo.serialNumber))

        WindowTaps.type(dialog.binding.etPassword, "secret1")
        WindowTaps.tap(dialog.binding.btnConfirm)
        // The second try reuses the same dialog, which the wrong attempt left open.
        waitUntil { results.isNotEmpty() }
        assertEquals(listOf(true), results)
        assertEquals(robot.state.token, AuthInfo.getTokenBySN(robotInfo.serialNumber))
    }
}
