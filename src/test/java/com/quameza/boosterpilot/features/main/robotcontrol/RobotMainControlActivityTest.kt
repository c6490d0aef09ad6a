package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import booster.agent.manager.BoosterAgentApi
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.ui.AgentSettingsHubSlideDialog
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.about.SettingsActivity
import com.quameza.boosterpilot.features.main.agent.WebActivity
import com.quameza.boosterpilot.features.orchestration.editor.OrchEditorActivity
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.quameza.boosterpilot.ui.component.maincontrol.status.ui.StatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import robotstub.Orchestrations
import robotstub.RobotStandIn
import java.time.Duration

/**
 * Driving a robot: after the connection scope is opened on the robot stand-in the control page
 * shows its status bar, and each status-bar tap opens its own page (settings, status) or closes.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class RobotMainControlActivityTest {

    /** The compose root holding the node described as [description], and that node's bounds. */
    private fun find(activity: RobotMainControlActivity, description: String): Pair<View, Rect>? =
        ComposeTaps.roots(activity.window.decorView).firstNotNullOfOrNull { root ->
            ComposeTaps.nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { description in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
                ?.let { root.view to it.boundsInWindow }
        }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(t, t + 10, it, x, y, 0).also { e -> view.rootView.dispatchTouchEvent(e) }.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs [job] on the control page of the robot stand-in at 127.0.0.1, set up by [robotHas] first. */
    private fun onControlPage(robotHas: RobotStandIn.() -> Unit = {}, job: (RobotStandIn, RobotMainControlActivity) -> Unit) {
        ComposeTaps.kickComposeDispatcher()
        val robot = RobotStandIn.start("127.0.0.1").apply(robotHas)
        val scopeManager = GlobalContext.get().get<RobotConnectionScopeManager>()
        try {
            scopeManager.open(robot.state.robotInfo())
            job(robot, Robolectric.buildActivity(RobotMainControlActivity::class.java).setup().get())
        } finally {
            scopeManager.close()
            robot.close()
        }
    }

    @Test
    fun statusBarTapsOpenTheirOwnPages() = onControlPage { _, activity ->
        val deadline = System.currentTimeMillis() + 15_000
        var settings: Pair<View, Rect>? = null
        while (settings == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            settings = find(activity, activity.getString(R.string.settings))
            Thread.sleep(20)
        }
        val (root, bounds) = settings ?: error("the status bar was not shown")
        // A tap may land before the page handles it: tap until a page starts.
        fun pageOpenedByTapAt(x: Float): String? {
            var opened: String? = null
            while (opened == null && System.currentTimeMillis() < deadline) {
                tap(root, x, bounds.center.y)
                opened = shadowOf(activity).nextStartedActivity?.component?.className
                Thread.sleep(50)
            }
            return opened
        }

        assertEquals(SettingsActivity::class.java.name, pageOpenedByTapAt(bounds.center.x))

        // The status box lies 16dp + 1px + 16dp left of settings and is 24dp wide; it opens the
        // status page once the robot's websocket is connected.
        val density = activity.resources.displayMetrics.density
        assertEquals(StatusActivity::class.java.name, pageOpenedByTapAt(bounds.left - 44 * density - 1))

        val (closeRoot, close) = find(activity, activity.getString(R.string.robot_main_close))!!
        tap(closeRoot, close.center.x, close.center.y)
        assertTrue(activity.isFinishing)
    }

    /**
     * The agent's "more" mark opens the settings hub; its custom-action page lists the robot's
     * actions, "New action" opens the create dialog, whose name makes the action on the robot, and
     * an action opens the keyframe editor. (One hub a class: Robolectric runs no frames for a
     * second test's dialog windows.)
     */
    @Test
    fun agentSettingsHubCreatesAndOpensActions() = onControlPage({
        agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT] =
            mutableMapOf("bow" to BoosterAgentApi.OrchestrationInfo.newBuilder().setId("bow").setName("Bow").build())
    }) { robot, activity ->
        val (root, name) = ComposeTaps.waitFor(activity, "Default", 15_000) // the agent is known
        // The more mark's 16dp box follows the name after 12dp, a 1dp divider and 12dp; as on the
        // status bar's other marks, a tap may land before the page handles it.
        val density = activity.resources.displayMetrics.density
        repeat(50) {
            if (ShadowDialog.getShownDialogs().none { it is AgentSettingsHubSlideDialog }) tap(root, name.boundsInWindow.right + 33 * density, name.boundsInWindow.center.y)
        }
        ComposeTaps.tap(activity, activity.getString(R.string.agent_settings_custom_action))
        ComposeTaps.waitFor(activity, "Bow")
        ComposeTaps.tap(activity, activity.getString(R.string.agent_settings_new_action))
        ComposeTaps.type(activity, "Wave twice")
        ComposeTaps.tap(activity, activity.getString(R.string.ok))
        ComposeTaps.tap(activity, "Wave twice")
        val id = robot.agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT]!!.values.single { it.name == "Wave twice" }.id
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(OrchEditorActivity::class.java.name, editor?.component?.className)
        assertEquals(id, editor.getStringExtra(OrchConst.EXTRA_ORCH_ID))
    }

    @Test
    fun agentComponentsShowAsTilesThatOpenTheirPageOrRunTheirAction() = onControlPage { robot, activity ->
        ComposeTaps.tap(activity, "Panel", 20_000)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web?.component?.className)
        assertEquals("web/panel.zip", web.getStringExtra(WebActivity.EXTRA_WEB_PATH))

        ComposeTaps.tap(activity, "Wave")
        repeat(100) { if (robot.state.lastAction.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertEquals("action_wave", robot.state.lastAction)
    }

    @Test
    fun tilesFollowTheRobotsDisplaySequence() = onControlPage { _, activity ->
        ComposeTaps.waitFor(activity, "Panel", 20_000)
        val shown = listOf("Dance", "Help", "Panel", "Wave").sortedBy { ComposeTaps.waitFor(activity, it).second.boundsInWindow.left }
        assertEquals(listOf("Wave", "Dance", "Panel", "Help"), shown) // display_sequence 1..4
    }

    /** Holds a finger on the tile showing [text] past the long-press timeout. */
    private fun longPress(activity: RobotMainControlActivity, text: String) {
        val (view, node) = ComposeTaps.waitFor(activity, text)
        val c = node.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, c.x, c.y, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Custom actions made on the robot show as tiles: Remove, in the menu a long press opens (within
     * the window while the tiles fill one row), takes one off the robot and the page; a tap runs one.
     */
    @Test
    fun customActionTilesRunAndAreRemoved() = onControlPage { robot, activity ->
        ComposeTaps.waitFor(activity, "Panel", 20_000)
        activity.orchManagerVM.createOrch("Bow Low", null)
        val actions = robot.agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT]!!
        longPress(activity, "Bow Low")
        ComposeTaps.tap(activity, activity.getString(R.string.remove_agent_action_menu))
        WindowTaps.tap(ShadowDialog.getShownDialogs().filterIsInstance<BoosterCustomContentIconDialogLight>().last().binding.btnRight)
        repeat(100) { if (ComposeTaps.find(activity, "Bow Low").isNotEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertTrue(actions.values.none { it.name == "Bow Low" })
        assertTrue(ComposeTaps.find(activity, "Bow Low").isEmpty())

        activity.orchManagerVM.createOrch("Hop Left Twice", null)
        ComposeTaps.tap(activity, "Hop Left Twice")
        val hop = actions.values.single { it.name == "Hop Left Twice" }.id
        repeat(100) { if (robot.state.lastAction != hop) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertEquals(hop, robot.state.lastAction)
    }

    /**
     * A custom action's controller button, set from its tile (the picker's first pair, LB + UP), is
     * held by the robot for the agent, and "View controller buttons" lists it in the hub.
     */
    @Test
    fun customActionControllerButtonIsHeldAndListed() = onControlPage { robot, activity ->
        ComposeTaps.waitFor(activity, "Panel", 20_000)
        activity.orchManagerVM.createOrch("Bow Low", null)
        longPress(activity, "Bow Low")
        ComposeTaps.tap(activity, activity.getString(R.string.set_controller_button))
        ComposeTaps.tap(activity, activity.getString(R.string.ok))
        val keys = { robot.agentManager.skills.values.single { it.localeName.en == "Bow Low" }.refsList.singleOrNull { it.agentId == "default" }?.shortcutList }
        repeat(100) { if (keys() == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertEquals(listOf("LB", "UP"), keys())

        longPress(activity, "Bow Low")
        ComposeTaps.tap(activity, activity.getString(R.string.view_controller_buttons))
        ComposeTaps.waitFor(activity, "Bow Low  LB + UP")
    }
}
