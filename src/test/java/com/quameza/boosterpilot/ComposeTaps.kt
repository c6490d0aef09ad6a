package com.quameza.boosterpilot

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Finds Compose text nodes in the activity's window and its open dialogs, taps them and types into fields. */
internal object ComposeTaps {
    fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Robolectric drops the message that Compose's UI dispatcher queued in the test before, and the
     * dispatcher, still marked as scheduled, would run no recomposition in this one: queue it again.
     */
    fun kickComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        (field("handler") as Handler).post(field("dispatchCallback") as Runnable)
        (field("choreographer") as Choreographer).postFrameCallback(field("dispatchCallback") as Choreographer.FrameCallback)
    }

    private fun windows(activity: Activity) =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + activity.window.decorView

    /** The (unmerged) nodes showing [text] with their compose views, open dialogs first. */
    private fun found(activity: Activity, text: String): List<Pair<View, SemanticsNode>> {
        // Robolectric runs no layout pass for a recomposition by itself; content that is composed
        // while measuring (BoxWithConstraints) appears only after one.
        return windows(activity).flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).map { r.view to it } }
            .filter { (_, n) -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    fun find(activity: Activity, text: String): List<SemanticsNode> = found(activity, text).map { it.second }

    /** The first node showing [text] with its compose view, running frames until one appears within [timeoutMs]. */
    fun waitFor(activity: Activity, text: String, timeoutMs: Long = 10_000): Pair<View, SemanticsNode> {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found(activity, text).firstOrNull()?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing shows \"$text\"" }
            Thread.sleep(20)
        }
    }

    /**
     * Taps the first node showing [text] once one appears: its nearest click action unless that is
     * disabled, else a touch at its centre.
     */
    fun click(activity: Activity, text: String, timeoutMs: Long = 10_000) {
        val (view, node) = waitFor(activity, text, timeoutMs)
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        val action = clickable?.takeUnless { SemanticsProperties.Disabled in it.config }?.config?.get(SemanticsActions.OnClick)?.action
        if (action != null) action() else {
            val c = node.boundsInRoot.center
            val t = SystemClock.uptimeMillis()
            for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) MotionEvent.obtain(t, t + 10, a, c.x, c.y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }


    /**
     * Touches the first node showing [text] as a finger would: through the window that shows it, at
     * its centre, failing when that lies outside the window.
     */
    fun tap(activity: Activity, text: String, timeoutMs: Long = 10_000) {
        val (view, node) = waitFor(activity, text, timeoutMs)
        check(node.size.width > 0 && node.size.height > 0) { "\"$text\" has no size" }
        val c = node.boundsInWindow.center
        WindowTaps.tapAt(view.rootView, c.x, c.y, "\"$text\"")
    }

    /** Types [text] into the first text field of the open dialogs, else of the activity. */
    fun type(activity: Activity, text: String) {
        val field = windows(activity).flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
