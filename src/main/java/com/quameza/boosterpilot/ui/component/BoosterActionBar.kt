/*
 * Wraps an inflated layout and exposes setters for the back button's click and visibility and for
 * the title and subtitle texts.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quameza.boosterpilot.databinding.ViewBoosterActionBarBinding

/** Top bar of ActionBarActivity: back button, title and subtitle (view_booster_action_bar). */
class BoosterActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true makes the layout this view's child as soon as the view is
     * constructed.
     */
    private val binding = ViewBoosterActionBarBinding.inflate(LayoutInflater.from(context), this, true)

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
        // INVISIBLE, unlike GONE, keeps the button's space, so the title stays in place when the
        // button is hidden.
        binding.actionBarBackBtnContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
