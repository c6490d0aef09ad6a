package com.quameza.boosterpilot.features.orchestration.recording

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import booster.proto.Entity
import com.google.gson.JsonParser
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.features.main.robotcontrol.AgentPushWebSocketRepository
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.features.orchestration.editor.FramesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Teaching by recording: the robot's teaching pushes become frames the keyframe editor merges. */
@RunWith(RobolectricTestRunner::class)
class TeachingRecordingTest {
    private fun push(json: String) = RobotPushEvent("orch_teaching_publish", JsonParser.parseString(json), 0, 0, null)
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
        assertEquals(Math.toRadians(20.0).toFloat(), vm.recordingDataRad.value.HEAD_ROLL!!, 1e-5f)
        pushes.notifyPushEvent(push("""{"publish_type":"stopped","track_type":1,"msg":"done"}"""))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(vm.isRecording)
        assertEquals(listOf(1000, 1100, 1350), frames.pendingFrames!!.map { it.ts })
        frames.mergeNewListToCurrent()
        assertEquals(listOf(1000, 1100, 1350), frames.frames.map { it.endTimeInMs })
        assertEquals(listOf(0, 100, 200), frames.frames.map { it.robotPose[0] })
    }
}
