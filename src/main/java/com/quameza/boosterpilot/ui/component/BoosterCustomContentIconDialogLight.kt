/*
 * Builds a light-styled dialog with an optional icon, a title, a caller-supplied content view and
 * up to two buttons, all set from constructor arguments. The binding is inflated when the object
 * is constructed, but nothing is filled in until onCreate. onCreate sets up the window, then the
 * icon, title, content area and buttons, in that order. Subclasses can override fillContent to
 * change how the middle area is filled.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quameza.boosterpilot.databinding.DialogBoosterCustomIconLightBinding
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.common.setupBasicStyle

/**
 * A null button text leaves that button untouched, so its listener, background and colour
 * arguments go unused. Colour arguments are colour resource ids resolved through getColor, not
 * packed ARGB values.
 */
open class BoosterCustomContentIconDialogLight(
    context: Context,
    private val iconResId: Int? = null,
    private val titleContent: String? = null,
    private val customLayout: View? = null,
    private val leftTextContent: String? = null,
    private val rightTextContent: String? = null,
    private val leftListener: (() -> Unit)? = null,
    private val rightListener: (() -> Unit)? = null,
    private val leftBgResId: Int? = null,
    private val rightBgResId: Int? = null,
    private val leftTextColorResId: Int? = null,
    private val rightTextColorResId: Int? = null,
    private val dismissWhenClick: Boolean = true,
    private val immersiveWindowStyle: Boolean = false,
) : Dialog(context) {

    /**
     * Inflated at construction, so callers and subclasses can reach the views through binding
     * before onCreate runs; the root is attached only in onCreate.
     */
    val binding = DialogBoosterCustomIconLightBinding.inflate(layoutInflater)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window rejects feature requests once content has been set, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (immersiveWindowStyle) {
            window?.setupBasicStyle()
        }

        setContentView(binding.root)

        // The window is sized after the content is set: full width, with height fitted to the
        // content, and with a transparent background so only the layout's own background shows.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)

        // With no icon, spaceNoIcon is shown in its place; the icon view's own visibility is left
        // to the layout.
        iconResId?.let {
            binding.icon.setImageResource(it)
        } ?: run {
            binding.spaceNoIcon.setVisible(true)
        }

        binding.tvTitle.text = titleContent
        binding.tvTitle.paint.isFakeBoldText = true

        // Because onCreate calls this, an override runs after the title is set and before the
        // buttons are wired.
        fillContent(customLayout)

        leftTextContent?.let {
            binding.btnLeft.visibility = View.VISIBLE
            binding.btnLeft.text = leftTextContent
            binding.btnLeft.paint.isFakeBoldText = true
            // When dismissWhenClick is false, the dialog stays open after the callback runs.
            binding.btnLeft.setOnClickListener {
                leftListener?.invoke()
                if (dismissWhenClick) dismiss()
            }
            leftBgResId?.let { binding.btnLeft.setBackgroundResource(leftBgResId) }
            leftTextColorResId?.let {
                binding.btnLeft.setTextColor(context.getColor(leftTextColorResId))
            }
        }

        rightTextContent?.let {
            binding.btnRight.visibility = View.VISIBLE
            binding.btnRight.text = rightTextContent
            binding.btnRight.paint.isFakeBoldText = true
            binding.btnRight.setOnClickListener {
                rightListener?.invoke()
                if (dismissWhenClick) dismiss()
            }
            rightBgResId?.let { binding.btnRight.setBackgroundResource(rightBgResId) }
            rightTextColorResId?.let {
                binding.btnRight.setTextColor(context.getColor(rightTextColorResId))
            }

        }

        // The gap between the buttons is only needed when both are shown
        if (rightTextContent == null || leftTextContent == null) {
            binding.space.visibility = View.GONE
        }
    }

    /**
     * The container is cleared first, so calling this again replaces the previous view instead of
     * stacking a second one. A null view leaves the area empty.
     */
    open fun fillContent(customLayout: View?) {
        binding.customLayoutContainer.removeAllViews()
        customLayout?.let {
            binding.customLayoutContainer.addView(it)
        }
    }

}
