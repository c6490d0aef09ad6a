package com.quameza.boosterpilot.features.orchestration.recording

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a whole-second countdown: [start] shows the count, steps it down once a second, and
 * calls onFinish when it would reach zero. A new start cancels the running one.
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var tick: Runnable? = null

    init {
        gravity = Gravity.CENTER
    }

    fun start(seconds: Int, onFinish: () -> Unit) {
        cancel()
        var left = seconds
        text = left.toString()
        tick = object : Runnable {
            override fun run() {
                left--
                if (left > 0) {
                    text = left.toString()
                    postDelayed(this, 1000L)
                } else {
                    tick = null
                    onFinish()
                }
            }
        }.also { postDelayed(it, 1000L) }
    }

    fun cancel() {
        tick?.let { removeCallbacks(it) }
        tick = null
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }
}
