/*
 * Checks how Timer maps pixels to milliseconds and back, its zoom that switches time units when a
 * unit's width leaves a band set by the threshold, the pose generateCurrentPose gives between two
 * frames, and the duration label. Each test builds a fresh Timer through timer(), so no state
 * passes between tests.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The keyframe editor's timeline: pixels <-> milliseconds, the zoom ladder, and poses between frames. */
@RunWith(RobolectricTestRunner::class)
class TimelineMathTest {
    /**
     * One one-second unit is drawn 96 px wide; the 50 px threshold is the value the zoom results
     * divide by 1.25 and 0.8.
     */
    private fun timer() = Timer().apply {
        currentUnit = Timer.TimeUnit.ONE_S
        currentUnitLengthOnScreen = 96
        TIME_LINE_SPACE_THRESHOLD = 50
    }

    private fun frame(id: Long, begin: Int, duration: Int, pose: Int) =
        FrameInfo(id, duration, begin, begin + duration, Array(10) { pose })

    @Test
    fun positionAndDurationMapBothWays() {
        val t = timer()
        // 144 px is one and a half 96 px units, so 1500 ms.
        assertEquals(1500, t.getDurationByUIWidth(144))
        assertEquals(144, t.getUIWidthByDuration(1500))
        // Scroll offsets add up: 100 + 44 = 144 px, read back as 1500 ms.
        t.onScroll(100); t.onScroll(44)
        assertEquals(1500, t.getRealTime())
        assertEquals(96f, t.getSpeed(), 0f)
        t.frames = listOf(frame(1, 0, 1000, 0), frame(2, 1000, 1500, 0))
        // The frames end at 2500 ms, which is 240 px at 96 px a second, or 2.5 units.
        assertEquals(240, t.getTotalLength())
        assertEquals(3, t.getTotalTimeUnitCount(t.frames)) // a part-filled last unit counts
        // HALF_ONE_S keeps 96 px per unit but for 500 ms, so the same 1500 ms now takes 288 px.
        t.currentUnit = Timer.TimeUnit.HALF_ONE_S
        assertEquals(1500 / 500 * 96, t.getUIWidthByDuration(1500))
    }

    @Test
    fun zoomSwitchesUnitsAtTheThresholdsAndStopsAtTheEnds() {
        val seen = mutableListOf<Int>()
        // The listener hears every new width, while the udpateScale callback counts only the calls
        // that switch the unit.
        val t = timer().apply { addListener(object : Timer.IUnitChangedListener { override fun onUnitChanged(newValue: Int) { seen += newValue } }) }
        var nextFrame = 0
        t.udpateScale(20) { nextFrame++ }            // squeezed: ONE_S -> HALF_FIVE_S, 50 / 1.25
        assertEquals(Timer.TimeUnit.HALF_FIVE_S, t.currentUnit)
        assertEquals(40, t.currentUnitLengthOnScreen)
        t.udpateScale(120) { nextFrame++ }           // stretched: back to ONE_S, 50 / 0.8
        assertEquals(Timer.TimeUnit.ONE_S, t.currentUnit)
        // 50 / 0.8 is 62.5, kept as 62.
        assertEquals(62, t.currentUnitLengthOnScreen)
        t.udpateScale(70) { nextFrame++ }            // inside the band: the unit stays
        assertEquals(Timer.TimeUnit.ONE_S, t.currentUnit)
        assertEquals(listOf(40, 62, 70), seen)
        assertEquals(2, nextFrame)
        // At either end of the unit ladder, an out-of-band width changes nothing and reaches
        // neither the listener nor the callback.
        t.currentUnit = Timer.TimeUnit.TEN_S
        t.udpateScale(10) { nextFrame++ }            // no coarser unit: nothing changes
        t.currentUnit = Timer.TimeUnit.HUNDRED_MS
        t.udpateScale(500) { nextFrame++ }           // no finer unit
        assertEquals(70, t.currentUnitLengthOnScreen)
        assertEquals(3, seen.size)
        assertEquals(2, nextFrame)
    }

    @Test
    fun playbackPoseInterpolatesFromThePreviousFrame() {
        // A quarter of the way from pose 10 to pose 20 is 12.5, which comes back as 12.
        val frames = listOf(frame(1, 0, 1000, 10), frame(2, 1000, 1000, 20))
        assertEquals(List(10) { 12 }, generateCurrentPose(1, frames, 0.25f).toList()) // truncated
        assertEquals(List(10) { 20 }, generateCurrentPose(1, frames, 1f).toList())
        // A previous frame with nine joints against ten makes the blend throw.
        val odd = listOf(frame(1, 0, 1000, 10), FrameInfo(2, 1000, 1000, 2000, Array(9) { 0 }))
        assertThrows(IllegalStateException::class.java) { generateCurrentPose(1, odd, 0.5f) }
    }

    @Test
    fun frameDurationLabelKeepsOneDecimal() {
        // 2.37 is cut, not rounded, and a whole number drops its decimal.
        assertEquals("2.3s", 2.37f.toStringWithLimit())
        assertEquals("2s", 2.0f.toStringWithLimit())
    }
}
