package com.quameza.boosterpilot.features.orchestration.editor

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import booster.agent.manager.BoosterAgentApi
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.kmp.api.feature.skill.SkillRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.Orchestrations
import robotstub.RobotStandIn
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The keyframe editor: its edits through the view model (delete, undo, redo, copy and move
 * frames), and the editor page on a custom action of the robot stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class KeyframeEditorTest {
    /** A local skill never reaches the cloud upload, so nothing here is called. */
    private val noCloud = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SkillRepository::class.java)) { _, m, _ ->
        error("not used: ${m.name}")
    } as SkillRepository

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun deleteUndoRedoCopyAndMoveKeepTheTimelineContiguous() {
        val fm = FramesManager.instance.apply {
            clearAll()
            addFrames(listOf(500 to 1, 700 to 2, 300 to 3).map { (ms, pose) -> createOneCompleteFrame(0, Array(10) { pose }, ms) })
        }
        val session = ConnectedRobotSession(Entity.RobotInfo.newBuilder().setSerialNumber("T1-0001").setIp("127.0.0.1").build())
        val vm = OrchEditorViewModel(session, InMemoryCurrentAgentSession(), noCloud,
            SavedStateHandle(mapOf(OrchConst.EXTRA_ORCH_ID to "wave")))
        vm.originFrameList = fm.frames
        val poses = { fm.frames.map { it.robotPose[0] } }

        vm.removeFrames(listOf(1)); idle()
        assertEquals(listOf(1, 3), poses())
        assertEquals(listOf(500, 800), fm.frames.map { it.endTimeInMs })
        assertTrue(vm.undoEnable.value)

        vm.undo(); idle()
        assertEquals(listOf(1, 2, 3), poses())
        assertEquals(listOf(500, 1200, 1500), fm.frames.map { it.endTimeInMs })
        assertTrue(vm.redoEnable.value)

        vm.redo(); idle()
        assertEquals(listOf(1, 3), poses())

        vm.addFrames(listOf(0)); idle()                  // paste a copy of the first frame at the end
        assertEquals(listOf(1, 3, 1), poses())
        assertFalse(vm.redoEnable.value)                  // a new edit drops the redo history
        vm.swapFrame(2, 1); idle()
        assertEquals(listOf(1, 1, 3), poses())
        assertEquals(listOf(500, 1000, 1300), fm.frames.map { it.endTimeInMs })
    }

    /**
     * Opened on a robot's custom action, the editor adds a frame from its menu; the left arm's
     * fifth-joint bar (shoulder yaw) dragged to its end moves that joint alone, and Back saves the
     * track, which the robot keeps and names in the action.
     */
    @Test
    fun editorSavesAnEditedKeyframeToTheRobot() = onSkillLibraryRobot({
        agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT] =
            mutableMapOf("bow" to BoosterAgentApi.OrchestrationInfo.newBuilder().setId("bow").setName("Bow").build())
    }) { robot ->
        FramesManager.instance.clearAll()
        val editor = Robolectric.buildActivity(OrchEditorActivity::class.java, Intent().putExtra(OrchConst.EXTRA_ORCH_ID, "bow"))
            .setup().get()
        // The 3D page reports that it is ready, as its script does in a browser.
        fun webViews(v: View): List<WebView> =
            if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()
        webViews(editor.binding.modelContainer).forEach {
            shadowOf(it).webChromeClient.onConsoleMessage(ConsoleMessage("InitRenderFinished", "", 0, ConsoleMessage.MessageLevel.LOG))
        }
        waitFor { editor.loadedFinish }

        editor.binding.operateGroup.performClick()
        shadowOf(editor.application).latestPopupWindow.contentView.findViewById<View>(R.id.add_frame).performClick()
        waitFor { editor.viewModel.originFrameList.size == 1 }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(t, t, it, 10_000f, 10f, 0).also { e -> editor.binding.leftShoulderYaw.dispatchTouchEvent(e) }.recycle()
        }
        editor.onBackPressedDispatcher.onBackPressed()
        waitFor { editor.isFinishing }

        val bow = robot.agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT]!!["bow"]!!
        val frames = robot.agentManager.orchestrationWork.tracks[bow.tracksList.single().trackId]!!.framesList
        val maxLeftShoulderYaw = OrchConst.T1_JOINTS_MIN_MAX[4][1] * 10
        assertEquals(listOf(OrchConst.initialJoints10Times.mapIndexed { i, a -> if (i == 4) maxLeftShoulderYaw else a }),
            frames.map { f -> f.jointAnglesList.map { it.toInt() } })
    }
}

/**
 * Runs [job] with the robot connection scope open on a robot stand-in at 127.0.0.1 (set up by
 * [robotHas] first) whose custom actions live in the skill library, as the control page learns
 * from the robot's API level; closes both.
 */
internal fun onSkillLibraryRobot(robotHas: RobotStandIn.() -> Unit = {}, job: (RobotStandIn) -> Unit) {
    val robot = RobotStandIn.start("127.0.0.1").apply(robotHas)
    val scopeManager = GlobalContext.get().get<RobotConnectionScopeManager>()
    try {
        scopeManager.open(robot.state.robotInfo())
        scopeManager.withActiveScope { it.get<CurrentAgentSession>() }.updateAgentManagerApiLevel(10800)
        job(robot)
    } finally {
        scopeManager.close()
        robot.close()
    }
}

/** Runs the main looper, with the stand-in's threads, until [what] holds (15 s at most). */
internal fun waitFor(what: () -> Boolean) {
    repeat(200) { if (!what()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
    assertTrue(what())
}
