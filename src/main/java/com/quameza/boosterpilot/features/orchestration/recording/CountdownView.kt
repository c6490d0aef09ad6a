package com.quameza.boosterpilot.features.orchestration.recording

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 录制前的倒计时（missing from the first commit; written from RecordingActivity, which shows it and
 * calls start(3) { startRecording() }): shows the seconds left, 3, 2, 1, then runs the callback.
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null

    init {
        gravity = Gravity.CENTER
        textSize = 40f
        setTextColor(Color.WHITE)
    }

    fun start(seconds: Int, onDone: () -> Unit) {
        // A new start replaces a countdown still running, so the callback runs once.
        countDownTimer?.cancel()
        text = seconds.toString()
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                text = ""
                countDownTimer = null
                onDone()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }
}
