package com.quameza.boosterpilot.features.ota

import android.os.Looper
import android.view.View
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn
import java.time.Duration

/** Firmware update against the robot stand-in: check, download, install, then up to date; from the firmware page too. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateJobTest {
    /**
     * Short phases let each one end well within waitFor's limit.
     */
    private val robot = RobotStandIn.start("127.0.0.1").apply {
        state.downloadMillis = 500
        state.installMillis = 500
    }

    @After
    fun stop() = robot.close()

    /**
     * Up to 150 rounds of a 50 ms sleep plus 100 ms of main-looper time, about 7.5 s of real wait;
     * the last check asserts.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(150) { if (!what()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertTrue(what())
    }

    @Test
    fun checkDownloadAndInstallTheLatestFirmware() {
        val session = ConnectedRobotSession(robot.state.robotInfo())
        val vm = OTAViewModel(OTASender(session), session, OTAStorageHelper(session))

        var check: OTAViewModel.UpdateCheckResult? = null
        // checkForUpdate suspends, so it is launched in the view model's own scope and its result
        // is picked up by polling.
        vm.viewModelScope.launch { check = vm.checkForUpdate() }
        waitFor { check != null }
        assertEquals(OTAViewModel.UpdateCheckResult.UpdateAvailable, check)
        waitFor { vm.version.value == robot.state.latestFirmwareVersion && vm.isUpdatable.value }

        vm.starDownload(vm.robotKey)
        waitFor { vm.uiStage.value.first == OTAViewModel.OtaUIStage.RESULT }
        assertEquals(OTAViewModel.OtaUIStage.RESULT to true, vm.uiStage.value)
        assertEquals(robot.state.latestFirmwareVersion, robot.state.firmwareVersion)
    }

    @Test
    fun firmwarePageDownloadsThePackageThenInstallsIt() {
        val scopeManager = GlobalContext.get().get<RobotConnectionScopeManager>()
        // The scope is closed in finally, so a failed wait does not leave it open for later tests.
        try {
            scopeManager.open(robot.state.robotInfo())
            val page = Robolectric.buildActivity(OTAActivity::class.java).setup().get()
            val start = page.findViewById<View>(R.id.start_btn)
            waitFor { start.isShown && start.isEnabled }
            WindowTaps.tap(start)
            waitFor { page.findViewById<View>(R.id.progress_bar_container).isShown }
            // The release notes give way to the progress while downloading.
            assertFalse(page.findViewById<View>(R.id.ota_info_container).isShown)
            waitFor { robot.state.installStartedAt != 0L }
            assertTrue(robot.state.downloadStartedAt != 0L)
            waitFor { robot.state.firmwareVersion == robot.state.latestFirmwareVersion }
        } finally {
            scopeManager.close()
        }
    }
}
