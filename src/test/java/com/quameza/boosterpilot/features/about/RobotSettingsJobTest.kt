package com.quameza.boosterpilot.features.about

import android.os.Looper
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn
import java.time.Duration

/** Robot settings against the robot stand-in: rename the robot, turn its password on and off. */
@RunWith(RobolectricTestRunner::class)
class RobotSettingsJobTest {
    private val robot = RobotStandIn.start("127.0.0.1")
    private val session = ConnectedRobotSession(robot.state.robotInfo())

    @After
    fun stop() = robot.close()

    private fun waitFor(what: () -> Boolean) {
        // Runs up to 100 passes of a 50 ms real sleep plus 100 ms of looper time, about 5 s of
        // wall time. The final assert fails if the condition still does not hold.
        repeat(100) { if (!what()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertTrue(what())
    }

    @Test
    fun renameReachesTheRobotAndTheSession() {
        val vm = AboutViewModel(session, SettingsRobotRpcSender(session))
        vm.refreshCurrentRobot()
        vm.sendEditRobotNameRequest("Lab bot")
        // The test waits for the state to leave Loading and then checks for Success, so a failed
        // rename shows up as a wrong state, not as a timeout.
        waitFor { vm.editRobotNameState.value !is EditRobotNameUiState.Loading }
        assertTrue(vm.editRobotNameState.value is EditRobotNameUiState.Success)
        assertEquals("Lab bot", robot.state.name())
        // The session's cached robot info has to carry the new nickname as well, not only the
        // robot.
        assertEquals("Lab bot", session.currentRobot?.robotInfo?.nickname)
    }

    @Test
    fun passwordTurnsOnAndOff() {
        val vm = PasswordSettingViewModel(session, SettingsRobotRpcSender(session))
        vm.updatePassword(true, "1234")
        waitFor { vm.passwordUpdateState.value == PasswordUpdateUiState.Success }
        assertTrue(robot.state.passwordEnabled)
        // Cleared so the disable step's wait cannot pass on the Success left over from enabling.
        vm.clearPasswordUpdateState()

        // A page opened afterwards reads the setting back from the robot.
        val reopened = PasswordSettingViewModel(session, SettingsRobotRpcSender(session))
        reopened.refreshPasswordStatus()
        waitFor { reopened.isPasswordEnabled.value }

        // Turning the password off passes the same password, 1234.
        vm.updatePassword(false, "1234")
        waitFor { vm.passwordUpdateState.value == PasswordUpdateUiState.Success }
        assertFalse(robot.state.passwordEnabled)
        assertFalse(vm.isPasswordEnabled.value)
    }
}
