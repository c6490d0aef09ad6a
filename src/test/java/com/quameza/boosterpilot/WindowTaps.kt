package com.quameza.boosterpilot

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Touches views as a finger would: through the window that shows them, at their place on the
 * screen. A view in a scrolling container is scrolled to first; one that still lies outside its
 * window, or is hidden, fails the test.
 */
internal object WindowTaps {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Taps the centre of [view] through its window's decor view. */
    fun tap(view: View) {
        idle()
        check(view.isShown && view.width > 0 && view.height > 0) { "${name(view)} is not shown" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f, name(view))
    }

    /** Taps the window whose decor view is [root] at ([x], [y]), failing when that lies outside it; [what] names the target. */
    fun tapAt(root: View, x: Float, y: Float, what: String) {
        check(x >= 0 && y >= 0 && x < root.width && y < root.height) {
            "$what lies outside its window (${root.width}x${root.height}) at ($x, $y)"
        }
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(t, t + 10, a, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
        idle()
    }

    /** Taps [field] to reach it, then types [text] into it. */
    fun type(field: EditText, text: String) {
        tap(field)
        field.setText(text)
        idle()
    }

    private fun name(view: View) =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
}
