package com.quameza.boosterpilot.features.orchestration.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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
import com.quameza.boosterpilot.WindowTaps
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
import org.robolectric.annotation.Config
import robotstub.Orchestrations
import robotstub.RobotStandIn
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The keyframe editor: its edits through the view model (delete, undo, redo, copy and move
 * frames), and the editor page on a custom action of the robot stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h360dp-land")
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
     * Opened on a robot's custom action, the editor adds two frames from its menu; the left arm's
     * fifth-joint bar (shoulder yaw) dragged to its end moves that joint alone in the selected
     * (last) frame, playback runs to the end, and Back saves the track, which the robot keeps and
     * names in the action.
     */
    @Test
    fun editorSavesAnEditedKeyframeToTheRobot() = onSkillLibraryRobot({ bowAction() }) { robot ->
        val editor = openEditorAndAddFrames(2)
        // Dragged through the window from the bar's middle to its end.
        val bar = editor.binding.leftShoulderYaw.apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to bar.width / 2, MotionEvent.ACTION_MOVE to bar.width - 1, MotionEvent.ACTION_UP to bar.width - 1).forEach { (a, x) ->
            MotionEvent.obtain(t, t, a, at[0] + x.toFloat(), at[1] + bar.height / 2f, 0).also { e -> editor.window.decorView.dispatchTouchEvent(e) }.recycle()
        }
        WindowTaps.tap(editor.binding.play)
        waitFor { !editor.binding.frameContentView.isPlaying() } // past its first 100 px step to the end
        editor.onBackPressedDispatcher.onBackPressed()
        waitFor { editor.isFinishing }

        val bow = robot.agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT]!!["bow"]!!
        val frames = robot.agentManager.orchestrationWork.tracks[bow.tracksList.single().trackId]!!.framesList
        val maxLeftShoulderYaw = OrchConst.T1_JOINTS_MIN_MAX[4][1] * 10
        assertEquals(listOf(OrchConst.initialJoints10Times.toList(), OrchConst.initialJoints10Times.mapIndexed { i, a -> if (i == 4) maxLeftShoulderYaw else a }),
            frames.map { f -> f.jointAnglesList.map { it.toInt() } })
    }

    /** In multi-select, two ticked frames are deleted by the delete button; undo brings them back. */
    @Test
    fun twoFramesTickedInMultiSelectAreDeletedByTouch() = onSkillLibraryRobot({ bowAction() }) {
        val editor = openEditorAndAddFrames(3)
        WindowTaps.tap(editor.binding.multi)
        drawScreen(editor)
        tapFrame(editor, 0)
        tapFrame(editor, 1)
        assertEquals(listOf(0, 1), editor.binding.frameContentView.getSelectedIndexes())

        WindowTaps.tap(editor.binding.delete)
        waitFor { editor.viewModel.originFrameList.size == 1 }
        WindowTaps.tap(editor.binding.undo)
        waitFor { editor.viewModel.originFrameList.size == 3 }
    }

    /** A quick swipe to the right on the frame strip leaves it scrolled within its frames. */
    @Test
    fun aSwipeOnTheFrameStripStaysWithinItsFrames() = onSkillLibraryRobot({ bowAction() }) {
        val editor = openEditorAndAddFrames(3)
        val strip = editor.binding.frameContentView
        drawScreen(editor)
        val at = IntArray(2).also { strip.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        (0..6).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 6 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(t, t + i * 10L, action, at[0] + 100f + minOf(i, 5) * 60f, at[1] + strip.height / 2f, 0)
                .also { editor.window.decorView.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("scrollX ${strip.scrollX} outside 0..${strip.allElementWidth}", strip.scrollX in 0..strip.allElementWidth)
    }

    private fun RobotStandIn.bowAction() {
        agentManager.orchestrations[Orchestrations.SKILL_LIBRARY_AGENT] =
            mutableMapOf("bow" to BoosterAgentApi.OrchestrationInfo.newBuilder().setId("bow").setName("Bow").build())
    }

    /** Opens the editor on the robot's custom action "bow" and adds [count] frames from its menu. */
    private fun openEditorAndAddFrames(count: Int): OrchEditorActivity {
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

        repeat(count) {
            WindowTaps.tap(editor.binding.operateGroup)
            WindowTaps.tap(shadowOf(editor.application).latestPopupWindow.contentView.findViewById(R.id.add_frame))
            waitFor { editor.viewModel.originFrameList.size == it + 1 }
        }
        return editor
    }

    /** Draws the window once, as the screen shows it; the frame strip learns there which frames it shows. */
    private fun drawScreen(editor: OrchEditorActivity) = editor.window.decorView.let { v ->
        v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
    }

    /** Taps the middle of frame [index] where the frame strip draws it; apart enough not to make a double tap. */
    private fun tapFrame(editor: OrchEditorActivity, index: Int) {
        val strip = editor.binding.frameContentView
        val frame = editor.viewModel.originFrameList[index]
        val at = IntArray(2).also { strip.getLocationInWindow(it) }
        val x = strip.midLinePos + editor.timer.getUIWidthByDuration(frame.beginTimeInMS + frame.durationTimeInMS / 2) - strip.scrollX
        WindowTaps.tapAt(editor.window.decorView, at[0] + x, at[1] + strip.height / 2f, "frame $index")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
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
