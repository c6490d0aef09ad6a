package com.quameza.boosterpilot.features.group

import android.Manifest
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.ComponentActivity
import booster.agent.manager.BoosterAgentApi
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.features.account.AccountTestSupport.connectWifi
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.group.confignetwork.GroupingConfigNetworkActivity
import com.quameza.boosterpilot.features.group.confignetwork.GroupingDevicesConfigStatusViewModel
import com.quameza.boosterpilot.features.group.control.GroupAgentManagerViewModel
import com.quameza.boosterpilot.features.group.control.GroupMainControlActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import blestub.BleRobotStandIn
import robotstub.RobotStandIn
import robotstub.RobotState
import java.time.Duration

/** Group jobs against robot stand-ins on two loopback addresses of their own: leader choice, sync, control, agent switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBoosterPilotApplication::class, qualifiers = "w800dp-h360dp-land")
class GroupControlTest {
    /**
     * Every robot group has started, in start order; tests that close one early also remove it
     * here, so closeGroup does not close it twice.
     */
    private val standIns = mutableListOf<RobotStandIn>()
    private val scope = MainScope()
    /**
     * Two loopback addresses, so standIns[0] is always the one at A1.
     */
    private companion object { const val A1 = "127.0.0.31"; const val A2 = "127.0.0.32" }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Up to 200 rounds of 50 ms real sleep and 200 ms of looper time, which caps it near 10 s real
     * and 40 s looper time. It returns true as soon as the condition holds, and otherwise checks
     * it once more after the last round.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        repeat(200) { if (what()) return true; Thread.sleep(50); idle(200) }
        return what()
    }

    /** Starts one stand-in per address, named after its position, and makes them the group. */
    private fun group(vararg addresses: String, configure: (Int, RobotState) -> Unit = { _, _ -> }): List<RobotsManager.CurrentRobot> {
        val members = addresses.mapIndexed { index, address ->
            val standIn = RobotStandIn.start(address).also { standIns += it }
            standIn.state.name = "Robot$index"
            standIn.state.firmwareVersion = "1.6.1.0-release"
            configure(index, standIn.state)
            RobotsManager.CurrentRobot().also { it.updateRobotInfo(standIn.state.robotInfo()) }
        }
        // Replaces the shared list in address order, so the first robot returned is Robot0.
        RobotsManager.setRobotList(members)
        return members
    }

    /**
     * Launches the collector on scope and idles once, so it subscribes before the caller sets
     * anything off. The returned list fills as items are emitted, and callers read it through
     * waitFor.
     */
    private fun <T> collected(flow: Flow<T>): List<T> = mutableListOf<T>().also { seen ->
        scope.launch { flow.collect { seen += it } }
        idle(0)
    }

    private fun closeGroup() {
        standIns.forEach { it.close() }
        standIns.clear()
        RobotsManager.clearRobotList()
    }

    @After
    fun stop() {
        scope.cancel()
        closeGroup()
    }

    /** The group control page's head stick, pushed left through the window, turns every walking robot's head. */
    @Test
    fun groupControlDrivesEveryRobotAtItsOwnAddress() {
        // Both robots walk; the first one becomes the leader.
        val (leader, _) = group(A1, A2) { _, s -> s.mode = RobotMode.WALKING }
        RobotsManager.updateMasterRobot(leader.sn)
        // The head stick is reached through the built activity's binding.
        val stick = Robolectric.buildActivity(GroupMainControlActivity::class.java).setup().get().binding.controlView.headStickControllerBtn
        assertTrue(waitFor { stick.isShown })

        // The touch lands 20% of the stick's width in from its left edge and at half its height,
        // in window coordinates. For a 100 px wide stick at x 300, that gives x = 320.
        val at = IntArray(2).also { stick.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // DOWN then UP with the same times, each dispatched through the root view and recycled
        // afterwards.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(t, t + 10, action, at[0] + stick.width * 0.2f, at[1] + stick.height / 2f, 0)
                .also { stick.rootView.dispatchTouchEvent(it) }.recycle()

        // headYaw above 0 on both robots shows the command reached each address.
        assertTrue(waitFor { standIns.all { it.state.headYaw > 0f } })
    }

    /** An action tile and an orchestration tile touched on the group page are scheduled on every robot and run on each at their moment. */
    @Test
    fun actionTileTouchedOnTheGroupPageRunsOnEveryRobot() {
        val (leader, member) = group(A1, A2)
        // Every robot gets an activated orchestration named hop under the default agent.
        standIns.forEach { it.agentManager.orchestrations["default"] = mutableMapOf("hop" to BoosterAgentApi.OrchestrationInfo.newBuilder().setId("hop").setName("Hop").setActivated(true).build()) }
        RobotsManager.updateMasterRobot(leader.sn)
        // Fetching agents fills in each CurrentRobot's installed agents, which is checked through
        // the member.
        GroupingViewModel(GroupRobotServerTimeSyncUseCase()).fetchAgentsForAllRobots()
        assertTrue(waitFor { member.hasInstalledAgent("default") })
        val page = Robolectric.buildActivity(GroupMainControlActivity::class.java).setup().get()

        // The Wave tile is expected to reach the robots as action_wave, while the orchestration is
        // run by its id hop.
        ComposeTaps.tap(page, "Wave")

        assertTrue(waitFor { standIns.all { it.state.lastAction == "action_wave" } })
        ComposeTaps.tap(page, "Hop")
        assertTrue(waitFor { standIns.all { it.state.lastAction == "hop" } })
    }

    @Test
    fun robotThatDropsOutLeavesTheGroup() {
        val (leader, member) = group(A1, A2)
        RobotsManager.updateMasterRobot(leader.sn)
        val vm = GroupMainViewModel(GroupRobotServerTimeSyncUseCase())
        // Connection states are tracked per robot serial number; this waits for the member's to
        // connect.
        assertTrue(waitFor { vm.websocketStateMap[member.sn]?.value == WebsocketState.CONNECTED })

        // Closes the second robot and removes it from standIns in one step.
        standIns.removeAt(1).close()

        assertTrue(waitFor { member.isMarkedOffline })
        // Once the member is marked offline, only the leader remains in validRobotList.
        assertEquals(listOf(leader), RobotsManager.validRobotList)
    }

    @Test
    fun leaderIsChosenByTapAndComesFirstAndASecondTapClearsIt() {
        val (first, second) = group(A1, A2)
        val vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())

        // The chosen leader becomes the first of robotsFlow's pair and heads validRobotList.
        vm.updateMasterRobot(second)
        assertEquals(second, vm.robotsFlow.value.first)
        assertEquals(listOf(second, first), RobotsManager.validRobotList)

        // Choosing the same robot a second time clears the leader to null.
        vm.updateMasterRobot(second)
        assertNull(vm.robotsFlow.value.first)
    }

    @Test
    fun syncIsRefusedForALowBatteryOrOutdatedLeaderAndNamesMembersOnAnotherVersion() {
        // Robot0 starts at battery 10 and is made leader.
        val (weak, _) = group(A1, A2) { i, s -> if (i == 0) s.batteryAtStart = 10 }
        var vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        val lowBattery = collected(vm.lowBatteryEnterDialog)
        vm.updateMasterRobot(weak)
        vm.trySyncFixedAgents()
        // Exactly one true on lowBatteryEnterDialog.
        assertTrue(waitFor { lowBattery == listOf(true) })
        // Frees both addresses before the next pair starts on them.
        closeGroup()

        val (old, _) = group(A1, A2) { i, s -> if (i == 0) s.firmwareVersion = "1.6.0.0-release" }
        vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        val wrongVersion = collected(vm.showWrongVersionDialog)
        vm.updateMasterRobot(old)
        vm.trySyncFixedAgents()
        assertTrue(waitFor { wrongVersion == listOf(true) })
        closeGroup()

        val (leader, other) = group(A1, A2) { i, s -> if (i == 1) s.firmwareVersion = "1.6.2.0-release" }
        vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        val diff = collected(vm.showDiffVersionDialog)
        vm.updateMasterRobot(leader)
        vm.trySyncFixedAgents()
        assertTrue(waitFor { diff.size == 1 })
        assertEquals(listOf(other), diff[0].second)
    }

    @Test
    fun leaderPageSyncsTheMemberSwitchesItToTheLeadersAgentAndMovesOn() {
        group(A1, A2) { _, s -> s.firmwareVersion = "1.8.0.0-release" }
        standIns[0].agentManager.activeAgentId = "soccer"
        val page = Robolectric.buildActivity(GroupingActivity::class.java).setup().get()
        val grid = page.findViewById<RecyclerView>(R.id.devices_recycler_view)
        // The grid shows a cell for each robot.
        assertTrue(waitFor { grid.childCount == 2 })
        WindowTaps.tap(grid.getChildAt(0)) // Robot0 leads
        // The tap is sent to rightTitleView's parent view.
        WindowTaps.tap(page.findViewById<View>(R.id.rightTitleView).parent as View)

        var next: String? = null
        // Captured inside the lambda because nextStartedActivity consumes the intent.
        assertTrue(waitFor { next = shadowOf(page).nextStartedActivity?.component?.className; next != null })
        assertEquals(GroupMainControlActivity::class.java.name, next)
        // The member received uploads and now runs soccer, the leader's agent.
        assertTrue(standIns[1].agentManager.uploads.isNotEmpty())
        assertEquals("soccer", standIns[1].agentManager.activeAgentId)
    }

    @Test
    fun failedUploadToAMemberReportsThatMember() {
        val (leader, _) = group(A1, A2)
        // A plain ComponentActivity gives initFileTransportManager an activity to work with.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = GroupingViewModel(GroupRobotServerTimeSyncUseCase())
        vm.initFileTransportManager(activity, true)
        vm.updateMasterRobot(leader)
        val failures = collected(vm.showTransFailureDialog)
        // The member is closed after the leader is chosen and before the sync starts.
        standIns.removeAt(1).close()

        vm.trySyncFixedAgents()

        assertTrue(waitFor { failures.isNotEmpty() })
        // The failure names the member by the name group gave it.
        assertEquals(listOf("Robot1"), failures[0])
    }

    /** The group agent switch page with "soccer" listed; gives its view model and what it reported as finished. */
    private fun agentSwitchPage(): Pair<GroupAgentManagerViewModel, List<Boolean>> {
        val (leader, member) = group(A1, A2)
        RobotsManager.updateMasterRobot(leader.sn)
        GroupingViewModel(GroupRobotServerTimeSyncUseCase()).fetchAgentsForAllRobots()
        // The member's installed agents come from the fetch above.
        assertTrue(waitFor { member.hasInstalledAgent("soccer") })
        val vm = GroupAgentManagerViewModel()
        // Collection starts before getAgents, so an early finish is not missed.
        val finished = collected(vm.finishCurrentActivity)
        vm.getAgents()
        assertTrue(waitFor { vm.agentsViewData.value.any { it.id == "soccer" } })
        return vm to finished
    }

    @Test
    fun agentSwitchStartsTheAgentOnTheLeaderAndOnMembersThatHaveIt() {
        val (vm, finished) = agentSwitchPage()

        // The clicked item is taken from the current view data.
        vm.agentClicked(vm.agentsViewData.value.first { it.id == "soccer" })

        // getValue throws if either robot's agent manager has no soccer entry.
        assertTrue(waitFor { standIns.all { it.agentManager.agents.getValue("soccer").running } })
        // Every robot reports the agent active, so the switch page closes.
        assertTrue(waitFor { finished == listOf(true) })
    }

    @Test
    fun agentTappedTwiceStillFinishesTheSwitch() {
        val (vm, finished) = agentSwitchPage()
        val soccer = vm.agentsViewData.value.first { it.id == "soccer" }

        // The same item is clicked twice before any idling; finished must still hold exactly one
        // true.
        vm.agentClicked(soccer)
        vm.agentClicked(soccer)

        assertTrue(waitFor { finished == listOf(true) })
    }

    /** The Wi-Fi page: the password typed, shown by a touch on its eye, handed on by "connect"; then every picked robot joins. */
    @Test
    fun batchWifiSetupJoinsEveryPickedRobotToTheNetwork() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        // Two BLE robots at addresses ending 01 and 02, named Booster T1-0001 and Booster T1-0002.
        val bles = (1..2).map { BleRobotStandIn.advertise(context, "AA:BB:CC:DD:EE:0$it", "Booster T1-000$it", BleRobotStandIn.T1_SERVICE) }
        // Registered as BoosterBluetoothDevice entries; a null device name becomes an empty
        // string.
        RobotsManager.setRobotBluetoothDevice(bles.map { ble ->
            BoosterBluetoothDevice().apply { name = ble.device.name ?: ""; address = ble.device.address; bluetoothDevice = ble.device }
        })
        connectWifi()
        // The phone's current connection reports SSID Booster-Lab with network id 1, the same SSID
        // both robots are expected to join.
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Booster-Lab"); shadowOf(it).setNetworkId(1) })
        val page = Robolectric.buildActivity(GroupingConfigNetworkActivity::class.java).setup().get()
        WindowTaps.type(page.findViewById(R.id.passwordText), "lab-pass-1")
        WindowTaps.tap(page.findViewById(R.id.eyeIcon))
        // The eye tap switches the password to visible.
        assertTrue(page.isPasswordVisible)
        WindowTaps.tap(page.findViewById(R.id.rightTitleView))
        // The started intent carries the AP name and password that the status view model is then
        // started with.
        val next = shadowOf(page).nextStartedActivity
        val vm = GroupingDevicesConfigStatusViewModel()

        vm.startConnectAllUnconnectedDevices(next.getStringExtra("extra_ap_name")!!, next.getStringExtra("extra_password")!!)

        assertTrue(waitFor { bles.all { it.connectedWifi == "Booster-Lab" } })
        assertTrue(waitFor {
            // Both robots must have a result, and each result must be SUCCESS.
            vm.connectionResults.value.size == 2 &&
                vm.connectionResults.value.values.all { it == GroupingDevicesConfigStatusViewModel.ConnectionStatus.SUCCESS }
        })
    }
}
