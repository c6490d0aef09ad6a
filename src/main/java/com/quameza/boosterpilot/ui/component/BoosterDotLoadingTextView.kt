/*
 * Animates a text view by cycling zero to three dots after a base string on the main thread. The
 * cycle starts at construction and reschedules itself every 500 ms until the view is detached from
 * its window.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BoosterDotLoadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Every tick reads this, so setDotLoadingText must run before the first posted tick executes.
     */
    private lateinit var _baseText: String
    private var _dotCount = 0
    private val _handler = Handler(Looper.getMainLooper())

    // Appends zero to three dots to the base text, advancing every 500 ms
    private val _dotRunnable = object : Runnable {
        override fun run() {
            // The count runs 0,1,2,3,0, so one full round takes 2 seconds.
            _dotCount = (_dotCount + 1) % 4
            val dots = when (_dotCount) {
                1 -> " ."
                2 -> " .."
                3 -> " ..."
                else -> ""
            }
            text = _baseText + dots
            _handler.postDelayed(this, 500)
        }
    }

    init {
        _handler.post(_dotRunnable)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _handler.removeCallbacks(_dotRunnable)
    }

    /**
     * A null argument becomes the string "null". The dot count is not reset, so the next tick
     * continues the current cycle.
     */
    fun setDotLoadingText(text: CharSequence?) {

        _baseText = text.toString()
        this.text = _baseText
    }

}
