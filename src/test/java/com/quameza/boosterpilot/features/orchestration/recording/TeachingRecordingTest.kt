/*
 * Feeds teaching pushes to RecordingViewModel and to the recording page, and checks that the
 * samples land in FramesManager.instance's pendingFrames with times rebased so the first falls at
 * 1000 ms, then become editor frames on mergeNewListToCurrent. Each test first clears that shared
 * instance, pendingFrames included, so frames left by earlier tests do not count. The page test
 * uses the onSkillLibraryRobot and waitFor helpers from the editor tests.
 */
package com.quameza.boosterpilot.features.orchestration.recording

import android.os.Looper
import android.view.View
import androidx.lifecycle.SavedStateHandle
import booster.proto.Entity
import com.google.gson.JsonParser
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.features.main.robotcontrol.AgentPushWebSocketRepository
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.features.orchestration.editor.FramesManager
import com.quameza.boosterpilot.features.orchestration.editor.onSkillLibraryRobot
import com.quameza.boosterpilot.features.orchestration.editor.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Teaching by recording: the robot's teaching pushes become frames the keyframe editor merges. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h360dp-land")
class TeachingRecordingTest {
    /**
     * Wraps JSON in a push of type orch_teaching_publish, with the three trailing arguments left
     * at 0, 0 and null.
     */
    private fun push(json: String) = RobotPushEvent("orch_teaching_publish", JsonParser.parseString(json), 0, 0, null)
    /**
     * One data sample: a timestamp, and all ten joints at the same value in tenths of a degree.
     */
    private fun data(ts: Int, tenths: Int) =
        push("""{"publish_type":"data","track_type":1,"content":[{"ts":$ts,"a":${List(10) { tenths }}}]}""")

    @Test
    fun recordedPushesAreRebasedToOneSecondAndMergedIntoTheEditor() {
        val session = ConnectedRobotSession(Entity.RobotInfo.newBuilder().setSerialNumber("T1-0001").setIp("127.0.0.1").build())
        val pushes = AgentPushWebSocketRepository(session)
        val vm = RecordingViewModel(RobotStatusRepository(session), pushes, InMemoryCurrentAgentSession(), SavedStateHandle())
        val frames = FramesManager.instance.apply { clearAll(); pendingFrames = null }

        pushes.notifyPushEvent(data(5000, 0))          // live preview before the countdown ends
        vm.startRealRecording()
        pushes.notifyPushEvent(data(5100, 100))
        pushes.notifyPushEvent(data(5350, 200))
        // The live radians follow the latest sample: 200 tenths is 20 degrees.
        assertEquals(Math.toRadians(20.0).toFloat(), vm.recordingDataRad.value.HEAD_ROLL!!, 1e-5f)
        pushes.notifyPushEvent(push("""{"publish_type":"stopped","track_type":1,"msg":"done"}"""))
        // Runs the main looper so the stop push has taken effect before the results are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(vm.isRecording)
        // The preview sample at 5000 is kept as the first frame; 5000, 5100 and 5350, each shifted
        // by 4000, give 1000, 1100 and 1350.
        assertEquals(listOf(1000, 1100, 1350), frames.pendingFrames!!.map { it.ts })
        frames.mergeNewListToCurrent()
        assertEquals(listOf(1000, 1100, 1350), frames.frames.map { it.endTimeInMs })
        // Poses stay in tenths, not radians: 0, 100, 200.
        assertEquals(listOf(0, 100, 200), frames.frames.map { it.robotPose[0] })
    }

    /**
     * From the recording page on the robot stand-in (walking): the countdown is hidden until the
     * record tap starts it; after it the robot's teaching pushes are recorded, and the stop tap
     * leaves them for the editor and closes the page.
     */
    @Test
    fun recordingPageRecordsTheRobotsTeachingPushes() = onSkillLibraryRobot({ state.mode = Entity.RobotMode.WALKING }) { robot ->
        FramesManager.instance.apply { clearAll(); pendingFrames = null }
        val page = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
        val countdown = page.binding.recordCountdown
        assertEquals(View.GONE, countdown.visibility)

        waitFor { page.binding.hintText.text == page.getString(R.string.please_move_robot_to_record) } // the robot walks
        robot.agentManager.orchestrationWork.jointAngles[2] = 450 // the left shoulder moved by hand
        WindowTaps.tap(page.binding.recordInit)
        waitFor { countdown.visibility == View.VISIBLE }
        assertEquals("3", countdown.text)
        waitFor { page.binding.recordOngoing.visibility == View.VISIBLE } // after the countdown
        // The 450 tenths at joint index 2 appear as 45.0 degrees in the left arm's first field.
        assertTrue(page.binding.leftArm1.text.startsWith("45.0"))
        WindowTaps.tap(page.binding.recordOngoing)
        waitFor { page.isFinishing }

        assertFalse(robot.agentManager.orchestrationWork.teaching())
        val frames = FramesManager.instance.pendingFrames!!
        assertEquals(1000, frames.first().ts)
        assertTrue(frames.all { it.a == List(10) { i -> if (i == 2) 450 else 0 } })
    }
}
