/*
 * Shows a full-screen confirmation dialog for cancelling the account, in which the positive
 * (cancel-account) button stays disabled during a 10-second countdown. onCreate styles the window
 * and buttons, disables the positive button, and starts the timer. Each tick rewrites the button
 * label with the whole seconds left, and onFinish enables the button and restores its normal color
 * and text. Detaching the dialog from its window cancels the timer.
 */
package com.quameza.boosterpilot.features.account

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.utils.common.setupBasicStyle

class CancellationDialog(
    context: Context,
    rightListener: () -> Unit
) : BoosterIconDialogLight(
    context,
    R.drawable.ic_dialog_alert_title,
    context.getString(R.string.cancellation_title),
    context.getString(R.string.cancellation_content),
    context.getString(R.string.cancel),
    context.getString(R.string.cancel_account_content),
    positiveListener = rightListener
) {

    companion object {
        /**
         * 10 seconds, turned into 10000 ms by initTimer; COUNTDOWN_INTERVAL sets one tick per
         * second.
         */
        private const val DEFAULT_TOTAL_SECONDS = 10L
        private const val COUNTDOWN_INTERVAL = 1000L
    }

    private var mTimer: CountDownTimer? = null

    private var mRemainingMillis: Long = 0

    private fun initTimer() {
        // Resets to the full duration each time initTimer runs, so a new countdown always starts
        // from 10 seconds.
        mRemainingMillis = DEFAULT_TOTAL_SECONDS * 1000
        mTimer = object : CountDownTimer(mRemainingMillis, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                mRemainingMillis = millisUntilFinished
                updateCountdownText()
            }

            override fun onFinish() {
                binding.btnPositive.isEnabled = true
                binding.btnPositive.setTextColor(context.getColor(R.color.white))
                binding.btnPositive.text = context.getString(R.string.cancel_account_content)
            }
        }.apply {
            start()
        }
    }

    private fun updateCountdownText() {
        binding.btnPositive.isEnabled = false
        binding.btnPositive.setTextColor(context.getColor(R.color.color_text_sub_black))
        // Integer division truncates, so 8999 ms remaining is shown as "8s".
        val currentSeconds = mRemainingMillis / 1000
        binding.btnPositive.text = context.getString(R.string.cancel_account_count, "${currentSeconds}s")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setupBasicStyle()
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        binding.root.setBackgroundColor(context.getColor(R.color.black_alpha_50))
        binding.btnNegative.setBackgroundResource(R.drawable.bg_stroke_bcbcbc_r26)
        binding.btnPositive.setBackgroundResource(R.drawable.bg_cancellation_btn)
        // Disabled here, before the timer starts, so the button cannot be pressed before the first
        // tick.
        binding.btnPositive.isEnabled = false
        binding.btnPositive.setTextColor(context.getColor(R.color.color_text_sub_black))
        initTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks and onFinish from touching the binding after the dialog has left the window.
        mTimer?.cancel()
        mTimer = null
    }
}
