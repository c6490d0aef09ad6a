/*
 * Lays a LeftStickControllerBtn out at 400x400 in an activity and records every (x, y) pair its
 * control listener receives. Touches are dispatched through the window's root view, so they reach
 * the pad the way real input does. Expected values are fractions of maxDistance, the distance the
 * knob can move from the centre before it reaches the rim.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drive joystick: clamped, normalised offsets, a single zero on release, keep-alive repeats. */
@RunWith(RobolectricTestRunner::class)
class StickControllerBtnTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Kept in arrival order, so keep-alive repeats and the release zero can be counted.
     */
    private val sent = mutableListOf<Pair<Float, Float>>()
    private val stick = LeftStickControllerBtn(activity).apply {
        setOnControlListener { x, y -> sent += x to y }
        activity.setContentView(this, ViewGroup.LayoutParams(400, 400))
        shadowOf(Looper.getMainLooper()).idle()
    }
    private val pad get() = stick.binding.root
    /**
     * With the 400 px pad and, for example, a 100 px knob, this is 200 − 50 = 150.
     */
    private val maxDistance get() = pad.width / 2f - stick.btnStick.width / 2f

    /** A touch at ([x], [y]) on the pad, dispatched through the activity's window. */
    private fun touch(action: Int, x: Float, y: Float) {
        // Pad-relative points are shifted by the pad's window position, because the event enters
        // at the root view.
        val at = IntArray(2).also { pad.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0).also { pad.rootView.dispatchTouchEvent(it) }.recycle()
    }

    @Test
    fun offsetIsClampedToTheRimAndNormalised() {
        val c = pad.width / 2f
        // Down at half of maxDistance sends 0.5. The move to three times maxDistance is clamped to
        // 1, and the knob stops exactly at maxDistance.
        touch(MotionEvent.ACTION_DOWN, c + maxDistance / 2, c)
        touch(MotionEvent.ACTION_MOVE, c + maxDistance * 3, c)
        assertEquals(0.5f, sent[0].first, 1e-3f)
        assertEquals(1f, sent[1].first, 1e-3f)
        assertEquals(0f, sent[1].second, 1e-3f)
        assertEquals(maxDistance, stick.btnStick.translationX, 1e-3f)
    }

    @Test
    fun releaseSendsOneZeroAndStopsTheKeepAlive() {
        // The interval is 200 ms and the clock runs 450 ms, so three sends are expected: the touch
        // itself and repeats at 200 and 400 ms. A touch above the centre reads as y = −1.
        stick.setControlKeepAliveInterval(200L)
        val c = pad.width / 2f
        touch(MotionEvent.ACTION_DOWN, c, c - maxDistance)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450))
        assertEquals(listOf(0f to -1f, 0f to -1f, 0f to -1f), sent.map { it.first to it.second })
        touch(MotionEvent.ACTION_UP, c, c - maxDistance)
        // The second UP must add nothing. The extra second of idle time proves that no repeat is
        // still scheduled, leaving exactly 4 entries.
        touch(MotionEvent.ACTION_UP, c, c - maxDistance)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(4, sent.size)
        assertEquals(0f to 0f, sent.last())
        assertEquals(0f, stick.btnStick.translationY, 0f)
    }

    @Test
    fun aStickDisabledByTheModeSendsNothing() {
        // A disabled stick sends nothing at all, not even the zero on release.
        stick.setDisabled(true)
        val c = pad.width / 2f
        touch(MotionEvent.ACTION_DOWN, c + maxDistance, c)
        touch(MotionEvent.ACTION_UP, c + maxDistance, c)
        assertEquals(emptyList<Pair<Float, Float>>(), sent)
    }
}
