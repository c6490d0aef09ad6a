package com.quameza.boosterpilot.features.orchestration.manager

import android.os.Looper
import booster.proto.Entity
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutRepository
import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutSnapshot
import kotlinx.coroutines.flow.StateFlow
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

/** The action list against the robot stand-in: create (with an avatar), rename, set the avatar, delete. */
@RunWith(RobolectricTestRunner::class)
class OrchActionListTest {
    private val robot = RobotStandIn.start("127.0.0.1")

    /** No skill library on this robot: every list update asks for a refresh, which finds none. */
    private object NoShortcuts : AgentShortcutRepository {
        // Only refresh is expected; every other member throws, so an unexpected call fails the
        // test.
        override val shortcutSnapshot: StateFlow<AgentShortcutSnapshot> get() = error("not used")
        override fun activateAgent(agentId: String?, agentIp: String, clearCachedData: Boolean) = error("not used")
        override suspend fun refresh(agentId: String?, agentIp: String): Boolean = false
        override suspend fun setSkillShortcut(agentId: String, agentIp: String, skillId: String, shortcut: List<String>): Boolean =
            error("not used")
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(100) { if (!what()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertTrue(what())
    }

    @After
    fun stop() = robot.close()

    @Test
    fun createRenameSetAvatarAndDeleteAnAction() {
        val session = ConnectedRobotSession(
            Entity.RobotInfo.newBuilder().setSerialNumber(robot.state.serialNumber).setIp("127.0.0.1")
                .setPlatform(Entity.PlatformType.SINGLE).build()
        )
        val agents = InMemoryCurrentAgentSession().apply { updateCurrentAgentId("default") }
        val vm = OrchManagerViewModel(session, agents, NoShortcuts)
        val onRobot = { robot.agentManager.orchestrations["default"].orEmpty() }

        vm.createOrch("Bow", byteArrayOf(1, 2, 3))
        waitFor { vm.orchList.value.list.any { it.name == "Bow" } }
        // The new action's id is not known until the list shows it, so it is read back by name.
        val id = vm.orchList.value.list.first { it.name == "Bow" }.id
        assertEquals("Bow", onRobot()[id]!!.name)

        vm.orchSetName(id, "Bow twice")
        waitFor { onRobot()[id]!!.name == "Bow twice" && vm.orchList.value.list.any { it.id == id && it.name == "Bow twice" } }

        vm.orchSetIcon(id, byteArrayOf(9, 9))
        // Setting the avatar must leave exactly one entry with this id in the list.
        waitFor { vm.orchList.value.list.count { it.id == id } == 1 }

        vm.orchDelete(id)
        waitFor { id !in onRobot() && vm.orchList.value.list.none { it.id == id } }
        assertFalse(onRobot().isEmpty()) // the robot's own "wave" action stays
    }
}
