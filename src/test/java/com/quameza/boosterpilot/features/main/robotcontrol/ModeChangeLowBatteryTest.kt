package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.ui.component.maincontrol.ControlView
import com.quameza.boosterpilot.utils.net.AgentUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import robotstub.RobotStandIn
import java.time.Duration

/**
 * A mode change asked on the control page's mode bar (and slid to confirm) that the robot refuses
 * for its low battery ends the switch and reports low battery; charged, the robot takes the mode
 * and the switch ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBoosterPilotApplication::class, qualifiers = "w800dp-h360dp-land")
class ModeChangeLowBatteryTest {
    private fun waitFor(what: () -> Boolean): Boolean {
        repeat(150) { if (what()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        return what()
    }

    /** Taps the mode bar's prepare button, then slides the mode dialog's handle to its end through the dialog's window. */
    private fun askPrepareOn(page: RobotMainControlActivity) {
        WindowTaps.tap(page.findViewById<ControlView>(R.id.control_view).modeSwitchBar.findViewById(R.id.prep))
        val handle = (ShadowDialog.getLatestDialog() as ChangeRobotModeDialog).binding.slideTipBtn
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val (x, y, end) = Triple(at[0] + handle.width / 2f, at[1] + handle.height / 2f, handle.rootView.width - 1f)
        val t = SystemClock.uptimeMillis()
        for ((action, to) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end))
            MotionEvent.obtain(t, t + 10, action, to, y, 0).also { handle.rootView.dispatchTouchEvent(it) }.recycle()
    }

    @Test
    fun modeChangeIsRefusedOnLowBattery() {
        val effects = mutableListOf<MainViewModel.UiEffect>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        val scopeManager = GlobalContext.get().get<RobotConnectionScopeManager>()
        RobotStandIn.start("127.0.0.21").use { robot ->
            try {
                robot.state.batteryAtStart = 10
                // Connecting asks the robot's active agent first (CheckIfConnectLogic), which tells the app its agent API level.
                assertTrue(runBlocking { AgentUtil.getActiveAgent(robot.address) }.isSuccess)
                scopeManager.open(robot.state.robotInfo())
                val page = Robolectric.buildActivity(RobotMainControlActivity::class.java).setup().get()
                val vm = page.getViewModel<MainViewModel>()
                collector.launch { vm.uiEffect.collect { effects += it } }
                assertTrue(waitFor { vm.robotModeModel.value?.currentMode == RobotMode.DAMPING })
                // A user taps once the page has settled: its first status request has been answered.
                repeat(30) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

                askPrepareOn(page)

                assertTrue(waitFor { effects.isNotEmpty() })
                assertEquals(listOf(MainViewModel.UiEffect.ModeSwitchLowBattery), effects)
                assertTrue(waitFor { vm.robotModeModel.value?.isSwitching == false })
                assertEquals(RobotMode.DAMPING, robot.state.mode)

                robot.state.batteryAtStart = 90
                askPrepareOn(page)
                assertTrue(waitFor { robot.state.mode == RobotMode.PREPARE })
                // The robot's status reports the new mode, which ends the switch (the mode dialog closes on it).
                assertTrue(waitFor { vm.robotModeModel.value?.currentMode == RobotMode.PREPARE && vm.requestFailed.value?.isFailed == false })
            } finally {
                collector.cancel()
                scopeManager.close()
            }
        }
    }
}
