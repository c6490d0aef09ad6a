/*
 * Drives an agent install through real touches on the store screen. setUp starts CloudServer and
 * RobotStandIn and opens a session to the robot. The test routes to AgentStoreActivity with a
 * result callback, waits for the greeter card, finds the card's action button in the Compose
 * semantics tree and taps its centre in the window. Between taps it changes RobotStandIn's
 * storeStep and checks the button label against the localized strings, as well as the robot's
 * storeTasks and agents maps. The last tap must deliver the greeter id to the callback and finish
 * the activity.
 */
package com.quameza.kmp.internal.feature.store

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreState
import booster.proto.Entity
import cloudstub.CloudServer
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_continue
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_to_use
import com.quameza.booster_kmp.booster_kmp.generated.resources.install
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.feature.store.main.StoreViewModel
import com.quameza.kmp.internal.navigation.KmpPageCloseReason
import com.quameza.kmp.internal.navigation.KmpPageResult
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn

/**
 * The agent store's install job on its screen, opened through the app's router: Install fetches the
 * package info from the cloud stand-in and has the robot stand-in download it; the button pauses
 * and continues the task, and "Open" closes the store with the agent id the agent manager switches to.
 */
@RunWith(RobolectricTestRunner::class)
class AgentStoreInstallTest {
    private companion object { const val IP = "127.0.0.41"; const val GREETER = "com.example.agent.greeter" }
    private lateinit var robot: RobotStandIn
    private lateinit var cloud: CloudServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        robot = RobotStandIn.start(IP)
        GlobalContext.get().get<RobotConnectionScopeManager>().open(Entity.RobotInfo.newBuilder().setSerialNumber(robot.state.serialNumber)
            .setIp(IP).setPlatform(Entity.PlatformType.SINGLE).setVersion("1.8.0.0").build())
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<RobotConnectionScopeManager>().close()
        robot.close()
        System.clearProperty("boosterpilot.cloud.url")
        cloud.stop()
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // what() is evaluated again after the 20 s loop, so a timeout fails here.
        assertTrue(what())
    }

    /**
     * Joins all Text values of a node with the default separator. A node without text gives an
     * empty string.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /** The action button inside the store card that shows [name]. */
    private fun View.actionButton(name: String): SemanticsNode = ComposeTaps.roots(this).first().apply { measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode.let(ComposeTaps::nodes)
        .first { it.text().startsWith(name) && SemanticsActions.OnClick in it.config }
        .children.flatMap(ComposeTaps::nodes).first { SemanticsActions.OnClick in it.config }

    @Test
    fun installsPausesContinuesAndOpensAStoreAgent() {
        val results = mutableListOf<KmpPageResult>()
        // The callback collects every KmpPageResult the store page reports when it closes.
        GlobalContext.get().get<KmpPageRouter>().openAgentStore(AgentStorePageArgs(IP, "K1", emptyList()), KmpNavigationHost(context)) { results += it }
        val activity = Robolectric.buildActivity(AgentStoreActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        // The first StoreViewModel in the activity's store. firstNotNullOf throws if there is
        // none.
        val vm = activity.viewModelStore.let { store -> store.keys().firstNotNullOf { store[it] as? StoreViewModel } }
        waitFor { vm.uiState.value.items.any { it.agentId == GREETER } }
        val greeter = vm.uiState.value.items.first { it.agentId == GREETER }
        val view = activity.window.decorView
        // A finger on the button: a touch through the window at its centre, which must lie in the window.
        fun click() {
            // The button is found again on every call, because its label and bounds change as the
            // install progresses.
            val c = view.actionButton(greeter.name).boundsInWindow.center
            WindowTaps.tapAt(view, c.x, c.y, "the button")
        }
        fun label() = view.actionButton(greeter.name).text()
        // The labels come from the string resources, so the checks follow the current locale.
        // getString suspends, which is why runBlocking is needed.
        val (install, resume, open) = runBlocking { listOf(getString(Res.string.install), getString(Res.string.go_continue), getString(Res.string.go_to_use)) }
        assertEquals(install, label())
        assertTrue("the card's name can't be read", ComposeTaps.waitFor(activity, greeter.name).second.size.width > 0)

        robot.agentManager.storeStep = 1 // slow enough that the pause lands before the end
        click()
        // A label ending in % means the download is running and showing progress.
        waitFor { label().endsWith("%") }
        // A second tap during the download pauses the task.
        click()
        waitFor { label() == resume }
        assertEquals(AgentInstallFromStoreState.AGENT_INSTALL_FROM_STORE_STATE_PAUSED, robot.agentManager.storeTasks[GREETER]!!.state)
        // The task paused before it finished, so the agent is not yet installed on the robot.
        assertFalse(GREETER in robot.agentManager.agents)

        // storeStep is raised from 1 so that the continued task can reach the end within waitFor's
        // 20 s.
        robot.agentManager.storeStep = 100
        click()
        waitFor { label() == open }
        assertTrue(GREETER in robot.agentManager.agents)
        // Tapping the button labelled Open closes the store page.
        click()
        waitFor { results.isNotEmpty() }
        // resultJson holds the bare agent id, and the close reason is COMPLETED.
        assertEquals(GREETER, results.single().resultJson)
        assertEquals(KmpPageCloseReason.COMPLETED, results.single().closeReason)
        assertTrue(activity.isFinishing)
    }
}
