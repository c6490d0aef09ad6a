/*
 * Shows a toast-like banner inside the layout, which starts hidden. show() restyles it for the
 * given type, sets the text, makes it visible and posts a main-looper runnable that hides it after
 * 1000 ms. Each call to show cancels any pending hide first, so a new message is never cut short
 * by an older one's timer.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ToastBoosterBinding

class BoosterToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the toast layout becomes a child of this view; showing
     * and hiding toggle that inflated root, not this container.
     */
    private val _binding= ToastBoosterBinding.inflate(LayoutInflater.from(context),this,true)
    private var _showTime: Long = 0
    /**
     * Bound to the main looper, so the delayed hide always runs on the UI thread.
     */
    private var _toastHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Only hides the banner; the text and style stay until the next show.
     */
    private var _toastRunnable: Runnable = Runnable{
        _binding.root.visibility = View.GONE
    }

    init {
        _binding.root.visibility = View.GONE
    }

    enum class ToastType{
        SUCCESS,
        WARNING,
        ERROR
    }

    private fun setText(text: String) {
        _binding.contentText.setText(text)
    }


    /**
     * Each branch sets the background, the icon and the text colour together, so switching types
     * fully replaces the previous look.
     */
    private fun setToastType(type: ToastType) {
        when(type) {
            ToastType.SUCCESS -> {
                _binding.bgContainer.setBackgroundResource(R.drawable.bg_success_view)
                _binding.icon.setImageResource(R.drawable.ic_success)
                _binding.contentText.setTextColor(context.getColor(R.color.theme_green))
            }
            ToastType.WARNING -> {
                _binding.bgContainer.setBackgroundResource(R.drawable.bg_warning_view)
                _binding.icon.setImageResource(R.drawable.ic_warning)
                _binding.contentText.setTextColor(context.getColor(R.color.warning_yellow))
            }
            ToastType.ERROR -> {
                _binding.bgContainer.setBackgroundResource(R.drawable.bg_alert_view)
                _binding.icon.setImageResource(R.drawable.ic_alert)
                _binding.contentText.setTextColor(context.getColor(R.color.alert_red))
            }
        }

    }

    fun show(type: ToastType, text: String) {
        setToastType(type)
        setText(text)
        _showTime = System.currentTimeMillis()
        _binding.root.visibility = View.VISIBLE
        // Restart the hide timer so the latest toast stays visible for the full duration
        _toastHandler.removeCallbacks(_toastRunnable)
        // Example: a show at t=0 and another at t=600 give a single hide at t=1600.
        _toastHandler.postDelayed(_toastRunnable,1000)
    }


}
