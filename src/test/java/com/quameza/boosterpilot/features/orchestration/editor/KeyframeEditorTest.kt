package com.quameza.boosterpilot.features.orchestration.editor

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import booster.proto.Entity
import com.quameza.boosterpilot.data.session.ConnectedRobotSession
import com.quameza.boosterpilot.data.session.InMemoryCurrentAgentSession
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.kmp.api.feature.skill.SkillRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The keyframe editor's edits through its view model: delete, undo, redo, copy and move frames. */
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
}
