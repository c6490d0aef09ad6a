package com.quameza.boosterpilot.features.main.agent

import android.os.Looper
import booster.agent.manager.BoosterAgentAppEvent
import booster.agent.manager.BoosterAgentEvent
import booster.proto.Entity
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.features.main.robotcontrol.AgentPushWebSocketRepository
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn
import java.time.Duration

/**
 * The agent manager's rules against the robot stand-in (agents "default", built in, and
 * "soccer"): listing, switching, uninstalling, shortcuts and the store install queue.
 */
@RunWith(RobolectricTestRunner::class)
class AgentManagerViewModelTest {
    private lateinit var robot: RobotStandIn
    private lateinit var push: AgentPushWebSocketRepository
    private lateinit var vm: AgentManagerViewModel
    /**
     * Every value emitted on finishCurrentActivity, in order, so a test can check it fired exactly
     * once and with true.
     */
    private val finished = mutableListOf<Boolean>()
    /**
     * Collectors run on the main dispatcher, which Robolectric drives from the main looper that
     * idle() advances.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)
    private companion object { const val IP = "127.0.0.21" } // a loopback of its own

    @Before
    fun start() {
        robot = RobotStandIn.start(IP)
        val session = ConnectedRobotSession(
            Entity.RobotInfo.newBuilder().setSerialNumber(robot.state.serialNumber).setIp(IP)
                .setPlatform(Entity.PlatformType.SINGLE).setVersion("1.8.0.0").build()
        )
        push = AgentPushWebSocketRepository(session)
        // The coordinator comes from getInstance(), the same object
        // storeInstallsAreQueuedUntilTheyFailOrComplete writes progress into.
        vm = AgentManagerViewModel(AgentInstallCoordinator.getInstance(), push, InMemoryCurrentAgentSession(), session)
        collectors.launch { vm.finishCurrentActivity.collect { finished += it } }
    }

    @After
    fun stop() {
        collectors.cancel()
        robot.close()
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: () -> Boolean) {
        // Up to 100 misses of a 50 ms real sleep plus 100 ms of looper time, about 5 s real;
        // unlike a plain polling loop, it asserts at the end itself.
        repeat(100) { if (!what()) { Thread.sleep(50); idle() } }
        assertTrue(what())
    }

    private fun ids() = vm.agentsViewData.value.map { it.id }

    /**
     * Waits for exactly "default" then "soccer", in that order, so a test fails early if the
     * robot's list differs.
     */
    private fun loadAgents(): List<AppAgent> {
        vm.getAgents()
        waitFor { ids() == listOf("default", "soccer") }
        return vm.agentsViewData.value
    }

    /**
     * A push saying agentId went from INACTIVE to ACTIVE, built with the same envelope types the
     * robot's push stream carries.
     */
    private fun activePush(agentId: String) = BoosterAgentAppEvent.AppEventEnvelope.newBuilder().setAgentEvent(
        BoosterAgentEvent.AgentEventEnvelope.newBuilder().setAgentId(agentId).setStateTransition(
            BoosterAgentEvent.AgentStateTransitionEvent.newBuilder()
                .setFrom(BoosterAgentEvent.AgentLifecycleState.AGENT_LIFECYCLE_STATE_INACTIVE)
                .setTo(BoosterAgentEvent.AgentLifecycleState.AGENT_LIFECYCLE_STATE_ACTIVE)
        )
    ).build()

    @Test
    fun listsAndUninstallsAgentsOnTheRobot() {
        val soccer = loadAgents().first { it.id == "soccer" }
        // Tapping uninstall is enough here; the check waits for both the view model's list and the
        // robot's own agent map to lose "soccer".
        vm.uninstallClicked(soccer)
        waitFor { ids() == listOf("default") }
        assertTrue("soccer" !in robot.agentManager.agents)
    }

    @Test
    fun refusedUninstallKeepsTheAgent() {
        val builtIn = loadAgents().first { it.id == "default" }
        vm.uninstallClicked(builtIn)
        // The expected result is that nothing changes, so there is no condition to wait for; ten
        // fixed rounds (about 0.5 s real, 1 s looper time) give a refusal time to arrive first.
        repeat(10) { Thread.sleep(50); idle() }
        assertEquals(listOf("default", "soccer"), ids())
        assertTrue("default" in robot.agentManager.agents)
    }

    @Test
    fun switchWaitsForTheAgentToReportActive() {
        val soccer = loadAgents().first { it.id == "soccer" }
        vm.agentClicked(soccer)
        // Read without idling: agentClicked must move to SWITCH_BEGIN and record the agent
        // synchronously.
        assertEquals(AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN, vm.agentSwitchState.value)
        assertEquals("soccer", vm.switchingAgentId.value)
        waitFor { robot.agentManager.agents["soccer"]!!.running }
        // Both sides are at API level 4 or more, so the reply alone does not end the switch.
        idle(1000)
        assertEquals(AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN, vm.agentSwitchState.value)

        // A push for a different agent id must leave the switch waiting.
        push.notifyPushEvent(activePush("default")) // another agent: ignored
        idle()
        assertEquals(AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN, vm.agentSwitchState.value)

        push.notifyPushEvent(activePush("soccer"))
        idle()
        assertEquals(AgentManagerViewModel.AgentSwitchState.SWITCH_FINISH, vm.agentSwitchState.value)
        assertEquals(null, vm.switchingAgentId.value)
        // The switch ends once, and finishCurrentActivity emits true exactly once.
        assertEquals(listOf(true), finished)
    }

    @Test
    fun switchEndsAfterTheTimeoutWithoutAPush() {
        val soccer = loadAgents().first { it.id == "soccer" }
        vm.agentClicked(soccer)
        waitFor { robot.agentManager.agents["soccer"]!!.running }
        // 10.5 s of looper time runs past the 10 s switch timeout, with no push sent, so the
        // timeout alone must finish the switch.
        idle(10_500)
        assertEquals(AgentManagerViewModel.AgentSwitchState.SWITCH_FINISH, vm.agentSwitchState.value)
        assertEquals(listOf(true), finished)
    }

    @Test
    fun clickingTheActiveAgentOnlyClosesTheScreen() {
        // Built by hand rather than loaded; isActive = true makes the click close the screen at
        // once.
        vm.agentClicked(AppAgent(id = "soccer", isActive = true))
        idle()
        assertEquals(listOf(true), finished)
        assertEquals(AgentManagerViewModel.AgentSwitchState.SWITCH_FINISH, vm.agentSwitchState.value)
        repeat(5) { Thread.sleep(50); idle() }
        // After a few more rounds the robot still has not started "soccer", so the click sent
        // nothing to it.
        assertTrue(!robot.agentManager.agents["soccer"]!!.running)
    }

    @Test
    fun newShortcutIsStoredOnTheRobotAndMarkedUsed() {
        val soccer = loadAgents().first { it.id == "soccer" }
        // The shortcut must reach the robot's agent and the view model's row; of "LT+RT+A",
        // usedShortCuts ends up holding only "A".
        vm.onNewShortCut(soccer, "LT+RT+A")
        waitFor { robot.agentManager.agents["soccer"]!!.assignedShortcut == "LT+RT+A" }
        waitFor { vm.agentsViewData.value.first { it.id == "soccer" }.shortcut == "LT+RT+A" }
        assertEquals(listOf("A"), vm.usedShortCuts)
    }

    @Test
    fun storeInstallsAreQueuedUntilTheyFailOrComplete() {
        loadAgents()
        // Extra looper time after loading, before any progress is written into the coordinator.
        idle(500)
        val coordinator = AgentInstallCoordinator.getInstance()
        // The same total fills two fields of AgentInstallProgress, and that number is what
        // progressUpdates reports for the job: 30 for "a1" below.
        fun progress(id: String, state: String, total: Int) =
            AgentInstallProgress(id, "1.0", state, total, total, 0, "", "Agent $id", null)

        // Writing _progressMap directly is what the view model observes; two downloading jobs must
        // be queued in map order, each marked as coming from the store.
        coordinator._progressMap.value = mapOf("a1" to progress("a1", "downloading", 30), "a2" to progress("a2", "downloading", 10))
        waitFor { vm.installingAgents.value.map { it.jobId } == listOf("a1", "a2") }
        assertTrue(vm.installingAgents.value.all { it.installFromAgentStore })
        assertEquals(30, vm.progressUpdates.value["a1"])

        // A failed job leaves both the queue and progressUpdates, while the other job's progress
        // moves from 10 to 60.
        coordinator._progressMap.value = mapOf("a1" to progress("a1", "failed", 30), "a2" to progress("a2", "downloading", 60))
        waitFor { vm.installingAgents.value.map { it.jobId } == listOf("a2") }
        assertEquals(null, vm.progressUpdates.value["a1"])
        assertEquals(60, vm.progressUpdates.value["a2"])

        // Once the map holds only a completed "a2", the queue and the progress map must both end
        // up empty.
        coordinator._progressMap.value = mapOf("a2" to progress("a2", "completed", 100))
        waitFor { vm.installingAgents.value.isEmpty() && vm.progressUpdates.value.isEmpty() }
    }
}
