/*
 * Builds a light-styled dialog with an optional icon, a title, a message and up to two buttons.
 * Each button runs its callback and then closes the dialog. All setup happens in onCreate from
 * constructor arguments. The message goes through fillContent, which subclasses can override to
 * render it differently.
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
import com.quameza.boosterpilot.databinding.DialogBoosterIconLightBinding

/**
 * A null button text leaves that button untouched, so its listener, background and colour
 * arguments go unused. Colour arguments are colour resource ids passed to getColor, not ARGB
 * values.
 */
open class BoosterIconDialogLight(
    context: Context,
    private val iconResId: Int? = null,
    private val titleContent: String? = null,
    private val messageContent: String? = null,
    private val negativeTextContent: String? = null,
    private val positiveTextContent: String? = null,
    private val negativeListener: (() -> Unit)? = null,
    private val positiveListener: (() -> Unit)? = null,
    private val negativeBgResId: Int? = null,
    private val positiveBgResId: Int? = null,
    private val negativeTextColorResId: Int? = null,
    private val positiveTextColorResId: Int? = null,
) : Dialog(context) {

    val binding = DialogBoosterIconLightBinding.inflate(layoutInflater)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window requires feature requests before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)

        // Here the icon view itself is shown or removed, so a null id frees the space the icon
        // would take.
        iconResId?.let {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(it)
        } ?: run {
            binding.icon.visibility = View.GONE
        }

        binding.tvTitle.text = titleContent
        binding.tvTitle.paint.isFakeBoldText = true

        fillContent(messageContent)

        negativeTextContent?.let {
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = negativeTextContent
            binding.btnNegative.paint.isFakeBoldText = true
            // The callback runs first, and the dialog then closes whatever the callback did.
            binding.btnNegative.setOnClickListener {
                negativeListener?.invoke()
                dismiss()
            }
            negativeBgResId?.let { binding.btnNegative.setBackgroundResource(negativeBgResId) }
            negativeTextColorResId?.let {
                binding.btnNegative.setTextColor(context.getColor(negativeTextColorResId))
            }
        }

        positiveTextContent?.let {
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.text = positiveTextContent
            binding.btnPositive.paint.isFakeBoldText = true
            binding.btnPositive.setOnClickListener {
                positiveListener?.invoke()
                dismiss()
            }
            positiveBgResId?.let { binding.btnPositive.setBackgroundResource(positiveBgResId) }
            positiveTextColorResId?.let {
                binding.btnPositive.setTextColor(context.getColor(positiveTextColorResId))
            }
        }

        // The gap between the buttons is only needed when both are shown
        if (positiveTextContent == null || negativeTextContent == null) {
            binding.space.visibility = View.GONE
        }
    }

    /**
     * Sets the text only, so a null message empties the text view but leaves its visibility as the
     * layout defines it.
     */
    open fun fillContent(msgContent: String?) {
        binding.tvMessage.text = msgContent
    }

}
