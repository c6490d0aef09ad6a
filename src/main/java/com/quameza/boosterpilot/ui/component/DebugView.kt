/*
 * Shows a log panel inside a scroll view, attached to a ConstraintLayout as a 300dp-wide strip
 * pinned to the parent's start, top and bottom. Each message gets a newline and is appended, then
 * the scroll view jumps to the end. The close button runs an optional callback before the panel
 * detaches itself.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quameza.boosterpilot.databinding.ViewDebugBinding
import com.quameza.boosterpilot.utils.dp2px

@Keep
class DebugView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val _binding = ViewDebugBinding.inflate(LayoutInflater.from(context), this, true)
    val debugTextView: TextView
        get() = _binding.debugTextView

    val debugScrollView: ScrollView
        get() = _binding.debugScrollView

    private var onCloseCallback: (() -> Unit)? = null

    init {
        // The callback runs before detaching, so it still sees the view attached to its parent.
        _binding.closeButton.setOnClickListener {
            onCloseCallback?.invoke()
            removeFromParentView()
        }
    }

    fun log(message: String) {
        // Queues the append through post so it runs on the UI thread, letting callers log from
        // other threads.
        post {
            appendLog(message)
        }
    }

    /**
     * Appends immediately without post, so this overload must be called on the UI thread.
     */
    fun log(tag: String, message: String) {
        appendLog("$tag: $message")
    }

    private fun appendLog(message: String) {
        _binding.debugTextView.append("$message\n")
        // The scroll is posted so it runs after the new text is laid out and the scroll range
        // includes the last line.
        post { _binding.debugScrollView.fullScroll(View.FOCUS_DOWN) }
    }

    fun clear() {
        _binding.debugTextView.text = ""
    }

    val logContent: String
        get() = _binding.debugTextView.text.toString()

    fun addToParentView(parentView: ViewGroup) {
        // Detaching first means the view never has a parent when addView runs, which rejects views
        // that already have one.
        removeFromParentView()
        // ConstraintSet finds views by id, so an id is generated when none is set.
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        parentView.addView(this)

        val constraintSet = ConstraintSet().apply {
            // Cloned after addView so the set already holds this view; the cast needs parentView
            // to be a ConstraintLayout.
            clone(parentView as ConstraintLayout)
            constrainWidth(id, dp2px(300f))
            connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        constraintSet.applyTo(parentView as ConstraintLayout)
    }

    fun removeFromParentView() {
        parent?.let { (it as ViewGroup).removeView(this) }
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseCallback = listener
    }
}
