package com.quameza.boosterpilot

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Finds Compose text nodes in the activity's window and its open dialogs, and taps them. */
internal object ComposeTaps {
    fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The (unmerged) nodes showing [text] with their compose views, open dialogs first. */
    private fun found(activity: Activity, text: String): List<Pair<View, SemanticsNode>> {
        val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + activity.window.decorView
        // Robolectric runs no layout pass for a recomposition by itself; content that is composed
        // while measuring (BoxWithConstraints) appears only after one.
        return windows.flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).map { r.view to it } }
            .filter { (_, n) -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    fun find(activity: Activity, text: String): List<SemanticsNode> = found(activity, text).map { it.second }

    /**
     * Taps the first node showing [text] (its nearest click action, else a touch at its centre),
     * running frames until one appears within [timeoutMs].
     */
    fun click(activity: Activity, text: String, timeoutMs: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val (view, node) = found(activity, text).firstOrNull() ?: run {
                check(System.currentTimeMillis() < end) { "nothing shows \"$text\"" }
                Thread.sleep(20)
                null
            } ?: continue
            val action = generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
            if (action != null) action() else {
                val c = node.boundsInRoot.center
                val t = SystemClock.uptimeMillis()
                for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) MotionEvent.obtain(t, t + 10, a, c.x, c.y, 0).also { view.dispatchTouchEvent(it) }.recycle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            return
        }
    }
}
