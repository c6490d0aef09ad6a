/*
 * Exercises FramesManager's shared singleton instance. reset clears it and loads four frames of
 * 500, 700, 300 and 1000 ms, marked by poses 1 to 4 in the first pose slot. times() reads each
 * frame's begin, duration and end, and poses() reads the mark, so each test checks both order and
 * timeline after an edit. Because the instance is shared, every test relies on the @Before reset
 * running first.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.features.orchestration.model.JointsRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editor's frame list: every edit keeps begin/end times contiguous from 0. */
@RunWith(RobolectricTestRunner::class)
class FramesManagerTest {
    private val fm = FramesManager.instance

    /**
     * All ten joints are set to [pose], so the first joint serves as the frame's mark.
     */
    private fun frame(duration: Int, pose: Int) = fm.createOneCompleteFrame(0, Array(10) { pose }, duration)
    private fun times() = fm.frames.map { Triple(it.beginTimeInMS, it.durationTimeInMS, it.endTimeInMs) }
    private fun poses() = fm.frames.map { it.robotPose[0] }

    @Before
    fun reset() {
        fm.clearAll()
        fm.addFrames(listOf(frame(500, 1), frame(700, 2), frame(300, 3), frame(1000, 4)))
    }

    @Test
    fun addAndDurationChangeRetimeTheTimeline() {
        // Begin times chain from 0: 0+500=500, 500+700=1200, 1200+300=1500, and the last frame
        // ends at 1500+1000=2500.
        assertEquals(listOf(Triple(0, 500, 500), Triple(500, 700, 1200), Triple(1200, 300, 1500), Triple(1500, 1000, 2500)), times())
        // Frame 1 drops to 200 ms, so the ends become 500, 700, 1000 and 2000.
        fm.updateFrameDuration(1, 200)
        assertEquals(listOf(500, 700, 1000, 2000), fm.frames.map { it.endTimeInMs })
        val copy = fm.createOneFrame(3, copy = true)          // a copy keeps duration and pose, not the array
        assertEquals(1000, copy.durationTimeInMS)
        assertNotSame(fm.frames[3].robotPose, copy.robotPose)
        assertEquals(1000, fm.createOneFrame(0).durationTimeInMS) // a new frame lasts one second
        fm.addFrame(copy)
        // The copy is appended after the end at 2000 and keeps its 1000 ms.
        assertEquals(Triple(2000, 1000, 3000), times().last())
    }

    @Test
    fun deleteAndInsertRestoreTheSameTimes() {
        val removed = listOf(fm.frames[1], fm.frames[2])
        fm.removeFrames(removed, 1)
        assertEquals(listOf(1, 4), poses())
        // With the 700 and 300 ms frames gone, the 1000 ms frame begins at 500 and ends at 1500.
        assertEquals(listOf(Triple(0, 500, 500), Triple(500, 1000, 1500)), times())
        fm.insertFrames(removed, listOf(1, 2), 1)            // what undo of a delete does
        assertEquals(listOf(1, 2, 3, 4), poses())
        assertEquals(listOf(500, 1200, 1500, 2500), fm.frames.map { it.endTimeInMs })
    }

    @Test
    fun moveShiftsTheFramesBetween() {
        fm.swapFrames(1, 3)
        assertEquals(listOf(1, 3, 4, 2), poses())
        // Moving frame 1 to index 3 shifts frames 2 and 3 down, and durations 500, 300, 1000, 700
        // give ends 500, 800, 1800, 2500.
        assertEquals(listOf(500, 800, 1800, 2500), fm.frames.map { it.endTimeInMs })
        fm.swapFrames(3, 1)                                  // moving back restores the order
        assertEquals(listOf(1, 2, 3, 4), poses())
        assertEquals(listOf(500, 1200, 1500, 2500), fm.frames.map { it.endTimeInMs })
        // Moving a frame onto its own index leaves the order unchanged.
        fm.swapFrames(2, 2)
        assertEquals(listOf(1, 2, 3, 4), poses())
    }

    @Test
    fun recordedFramesAppendAfterTheLastFrame() {
        var toHistory: List<FrameInfo>? = null
        fm.pendingFrames = listOf(JointsRecord(100, List(10) { 7 }), JointsRecord(250, List(10) { 8 }))
        fm.mergeNewListToCurrent { toHistory = it }
        // The recorded times are cumulative: the 250 mark becomes a 150 ms frame (250-100), and
        // both frames start from the last end at 2500.
        assertEquals(listOf(Triple(2500, 100, 2600), Triple(2600, 150, 2750)), times().takeLast(2))
        assertEquals(2, toHistory!!.size)
        fm.mergeNewListToCurrent { toHistory = emptyList() } // pending frames are taken once
        // There are still 4+2 frames, and toHistory keeps the earlier list, so the callback did
        // not run a second time.
        assertEquals(6, fm.frames.size)
        assertEquals(2, toHistory!!.size)
    }
}
