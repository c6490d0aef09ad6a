/*
 * Shows a full-screen dialog with no title, a message and up to two buttons. Each button is set up
 * only when its label is given. The binding is inflated when the dialog is built. onCreate then
 * styles the window, fills the screen, attaches the binding and configures each button. A click on
 * either button runs its optional listener and then dismisses the dialog. Touching outside the
 * content does not close it.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quameza.boosterpilot.databinding.DialogBoosterSimpleBinding
import com.quameza.boosterpilot.utils.common.setupBasicStyle

class BoosterSimpleDialog(
    context: Context,
    private val content:String? = null,
    private val backgrounColor: Int? = null,
    private val negativeTextContent: String? = null,
    private val positiveTextContent: String? = null,
    private val negativeListener: (() -> Unit)? = null,
    private val positiveListener: (() -> Unit)? = null,
    private val negativeBgResId: Int? = null,
    private val positiveBgResId: Int? = null,
    private val negativeTextColorResId: Int? = null,
    private val positiveTextColorResId: Int? = null
): Dialog(context) {
    /**
     * Inflated at construction rather than in onCreate, so callers can reach the views before the
     * dialog is shown; onCreate attaches it as the content.
     */
    val binding = DialogBoosterSimpleBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.let {window->
            window.setupBasicStyle()
            // Both dimensions match the parent, so the root and any background colour set on it
            // cover the whole screen.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setContentView(binding.root)
        backgrounColor?.let { binding.root.setBackgroundColor(it) }
        setCanceledOnTouchOutside(false)
        // A null content leaves the message view empty.
        binding.tvContent.text = content
        negativeTextContent?.let { textContent ->
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = textContent
            binding.btnNegative.paint.isFakeBoldText = true
            // The listener runs first, and the dialog is dismissed even when no listener was
            // passed.
            binding.btnNegative.setOnClickListener {
                negativeListener?.invoke()
                dismiss()
            }
            // The background and text colour overrides apply only when the label is present;
            // otherwise the layout's defaults stay.
            negativeBgResId?.let {
                binding.btnNegative.setBackgroundResource(it)
            }
            negativeTextColorResId?.let {
                // Takes a colour resource id and resolves it through the context, so passing a raw
                // colour int here would fail the lookup.
                binding.btnNegative.setTextColor(context.getColor(it))
            }
        }
        positiveTextContent?.let { textContent ->
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.text = textContent
            binding.btnPositive.paint.isFakeBoldText = true
            binding.btnPositive.setOnClickListener {
                positiveListener?.invoke()
                dismiss()
            }
            positiveBgResId?.let {
                binding.btnPositive.setBackgroundResource(it)
            }
            positiveTextColorResId?.let {
                binding.btnPositive.setTextColor(context.getColor(it))
            }

        }
        // The spacer between the buttons is only needed when both are shown
        if(positiveTextContent == null || negativeTextContent == null) {
            binding.space.visibility = View.GONE
        }
    }



}
