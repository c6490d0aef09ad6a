package com.quameza.boosterpilot.features.group

import android.os.Looper
import androidx.activity.ComponentActivity
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.features.group.control.GroupMainViewModel
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.utils.net.WebsocketState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robotstub.RobotStandIn
import robotstub.RobotState
import java.time.Duration

/** Group jobs against robot stand-ins on 127.0.0.1 and 127.0.0.2: leader choice, sync, control. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBoosterPilotApplication::class)
class GroupControlTest {
    private val standIns = mutableListOf<RobotStandIn>()
    private val scope = MainScope()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: () -> Boolean): Boolean {
        repeat(200) { if (what()) return true; Thread.sleep(50); idle(200) }
        return what()
    }

    /** Starts one stand-in per address, named after its position, and makes them the group. */
    private fun group(vararg addresses: String, configure: (Int, RobotState) -> Unit = { _, _ -> }): List<RobotsManager.CurrentRobot> {
        val members = addresses.mapIndexed { index, address ->
            val standIn = RobotStandIn.start(address).also { standIns += it }
            standIn.state.name = "Robot$index"
            standIn.state.firmwareVersion = "1.6.1.0"
            configure(index, standIn.state)
            RobotsManager.CurrentRobot().also { it.updateRobotInfo(standIn.state.robotInfo()) }
        }
        RobotsManager.setRobotList(members)
        return members
    }

    private fun <T> collected(flow: Flow<T>): List<T> = mutableListOf<T>().also { seen ->
        scope.launch { flow.collect { seen += it } }
        idle(0)
    }

    @After
    fun stop() {
        scope.cancel()
        standIns.forEach { it.close() }
        RobotsManager.clearRobotList()
    }

    @Test
    fun groupControlDrivesEveryRobotAtItsOwnAddress() {
        val (leader, _) = group("127.0.0.1", "127.0.0.2")
        RobotsManager.updateMasterRobot(leader.sn)
        val vm = GroupMainViewModel(GroupRobotServerTimeSyncUseCase())

        vm.onHeadRotateControl(Direction.LEFT)

        assertTrue(waitFor { standIns.all { it.state.headYaw > 0f } })
        assertEquals(leader, vm.masterRobot)
    }

    @Test
    fun robotThatDropsOutLeavesTheGroup() {
        val (leader, member) = group("127.0.0.1", "127.0.0.2")
        RobotsManager.updateMasterRobot(leader.sn)
        val vm = GroupMainViewModel(GroupRobotServerTimeSyncUseCase())
        assertTrue(waitFor { vm.websocketStateMap[member.sn]?.value == WebsocketState.CONNECTED })

        standIns[1].close()

        assertTrue(waitFor { member.isMarkedOffline })
        assertEquals(listOf(leader), RobotsManager.validRobotList)
    }

    @Test
    fun leaderIsChosenByTapAndComesFirstAndASecondTapClearsIt() {
        val (first, second) = group("127.0.0.1", "127.0.0.2")
        val vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())

        vm.updateMasterRobot(second)
        assertEquals(second, vm.robotsFlow.value.first)
        assertEquals(listOf(second, first), RobotsManager.validRobotList)

        vm.updateMasterRobot(second)
        assertNull(vm.robotsFlow.value.first)
    }

    @Test
    fun syncIsRefusedForALowBatteryOrOutdatedLeaderAndNamesMembersOnAnotherVersion() {
        val (weak, _) = group("127.0.0.1", "127.0.0.2") { i, s -> if (i == 0) s.batteryAtStart = 10 }
        var vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        val lowBattery = collected(vm.lowBatteryEnterDialog)
        vm.updateMasterRobot(weak)
        vm.trySyncFixedAgents()
        assertTrue(waitFor { lowBattery == listOf(true) })
        stop()

        val (old, _) = group("127.0.0.1", "127.0.0.2") { i, s -> if (i == 0) s.firmwareVersion = "1.6.0.0" }
        vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        val wrongVersion = collected(vm.showWrongVersionDialog)
        vm.updateMasterRobot(old)
        vm.trySyncFixedAgents()
        assertTrue(waitFor { wrongVersion == listOf(true) })
        standIns.forEach { it.close() }
        standIns.clear()

        val (leader, other) = group("127.0.0.1", "127.0.0.2") { i, s -> if (i == 1) s.firmwareVersion = "1.6.2.0" }
        vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        val diff = collected(vm.showDiffVersionDialog)
        vm.updateMasterRobot(leader)
        vm.trySyncFixedAgents()
        assertTrue(waitFor { diff.size == 1 })
        assertEquals(listOf(other), diff[0].second)
    }

    @Test
    fun leaderSyncCopiesTheGroupFilesToTheMemberThenRunsTheTimeRound() {
        val (leader, _) = group("127.0.0.1", "127.0.0.2")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        vm.initFileTransportManager(activity, true)
        vm.fetchAgentsForAllRobots()
        vm.updateMasterRobot(leader)

        vm.trySyncFixedAgents()

        assertTrue(waitFor { vm.ntpRoundFinished.value })
        assertTrue(standIns[1].agentManager.uploads.isNotEmpty())
    }

    @Test
    fun failedUploadToAMemberReportsThatMember() {
        val (leader, _) = group("127.0.0.1", "127.0.0.2")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        vm.initFileTransportManager(activity, true)
        vm.updateMasterRobot(leader)
        val failures = collected(vm.showTransFailureDialog)
        standIns[1].close()

        vm.trySyncFixedAgents()

        assertTrue(waitFor { failures.isNotEmpty() })
        assertEquals(listOf("Robot1"), failures[0])
    }
}
