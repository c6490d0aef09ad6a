package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Looper
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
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
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robotstub.RobotStandIn
import java.time.Duration

/** A mode change the robot refuses for its low battery ends the switch and reports low battery; charged, the robot takes the mode and the switch ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBoosterPilotApplication::class)
class ModeChangeLowBatteryTest {
    private fun waitFor(what: () -> Boolean): Boolean {
        repeat(150) { if (what()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        return what()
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
                val vm = GlobalContext.get().get<MainViewModel>()
                collector.launch { vm.uiEffect.collect { effects += it } }
                assertTrue(waitFor { vm.robotModeModel.value?.currentMode == RobotMode.DAMPING })
                // A user taps once the page has settled: its first status request has been answered.
                repeat(30) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

                vm.onWalkingBtnClick()

                assertTrue(waitFor { effects.isNotEmpty() })
                assertEquals(listOf(MainViewModel.UiEffect.ModeSwitchLowBattery), effects)
                assertTrue(waitFor { vm.robotModeModel.value?.isSwitching == false })
                assertEquals(RobotMode.DAMPING, robot.state.mode)

                robot.state.batteryAtStart = 90
                vm.onWalkingBtnClick()
                assertTrue(waitFor { robot.state.mode == RobotMode.WALKING })
                // The robot's status reports the new mode, which ends the switch (the mode dialog closes on it).
                assertTrue(waitFor { vm.robotModeModel.value?.currentMode == RobotMode.WALKING && vm.requestFailed.value?.isFailed == false })
            } finally {
                collector.cancel()
                scopeManager.close()
            }
        }
    }
}
