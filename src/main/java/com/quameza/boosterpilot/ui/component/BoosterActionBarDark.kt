package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quameza.boosterpilot.databinding.ViewBoosterActionBarDarkBinding

/**
 * Top bar of ActionBarActivityLight (view_booster_action_bar_dark): back button, title, subtitle,
 * a loading mark, and slots for a middle and a right view. Tapping the title
 * [DEBUG_TAP_COUNT] times in a row calls the debug-flag callback.
 */
class BoosterActionBarDark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEBUG_TAP_COUNT = 8
    }

    private val binding = ViewBoosterActionBarDarkBinding.inflate(LayoutInflater.from(context), this, true)
    private var titleClickCallBack: (() -> Unit)? = null
    private var debugFlagCallback: (() -> Unit)? = null
    private var titleTaps = 0

    init {
        binding.actionBarLoading.visibility = View.GONE
        binding.actionBarTitle.setOnClickListener {
            titleClickCallBack?.invoke()
            if (++titleTaps % DEBUG_TAP_COUNT == 0) debugFlagCallback?.invoke()
        }
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        binding.actionBarBackBtnContainer.setOnClickListener { listener() }
    }

    fun setTitle(title: String) {
        binding.actionBarTitle.text = title
    }

    /** An empty subtitle hides its line. */
    fun setSubtitle(subtitle: String) {
        binding.actionBarSubtitle.text = subtitle
        binding.actionBarSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateBackBtnVisible(visible: Boolean) {
        binding.actionBarBackBtnContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setTitleClickCallBack(callBack: () -> Unit) {
        titleClickCallBack = callBack
    }

    fun setDebugFlagCallback(callback: () -> Unit) {
        debugFlagCallback = callback
    }

    /** Replaces what the middle slot held. */
    fun setMidCustomView(view: View) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        binding.midCustomContainer.removeAllViews()
        binding.midCustomContainer.addView(view)
    }

    /** Replaces what the right slot held. */
    fun setRightCustomView(view: View) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        binding.rightCustomContainer.removeAllViews()
        binding.rightCustomContainer.addView(view)
    }

    fun updateLoadingVisible(visible: Boolean) {
        binding.actionBarLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
