/*
 * Shows a no-title dialog with an icon, a title, a message, optional extra lines and up to two
 * buttons, all chosen by constructor arguments. onCreate attaches the layout to a full-width
 * transparent window and fills each view. It fills the message through the open fillContent, which
 * subclasses can override, and ends with configureButtons, which sets button visibility and styles
 * from which button texts were given. Text arguments take priority over the matching resource ids.
 * Either button runs its listener and then dismisses the dialog.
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
import androidx.annotation.ColorRes
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogCommonWithIconBinding

open class CommonWithIconDialog(
    context: Context,
    private val titleIconResId: Int,
    private val titleResId: Int,
    private val messageResId: Int,
    private val positiveTextResId: Int? = null,
    private val negativeTextResId: Int? = null,
    private val positiveListener: (() -> Unit)? = null,
    private val negativeListener: (() -> Unit)? = null,
    private val subMessageResId: Int? = null,
    private val titleContent: String? = null,
    private val msgContent: String? = null,
    private val message2Content: String? = null,
    @ColorRes private val positiveColorResId: Int? = null,
) : Dialog(context) {

    /**
     * Inflated at construction, so callers and subclasses can reach the views before the dialog is
     * shown; onCreate attaches it as the content.
     */
    val binding = DialogCommonWithIconBinding.inflate(layoutInflater)

    /**
     * Called once from onCreate with the text and resource id given to the constructor; when the
     * text is null, the resource id must name a valid string.
     */
    open fun fillContent(msgContent: String?, messageResId: Int) {
        binding.tvMessage.text = msgContent ?: context.getString(messageResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView adds content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside the dialog don't close it; the back key still can.
        setCanceledOnTouchOutside(false)

        // 设置标题图标
        binding.titleIcon.setImageResource(titleIconResId)

        // 设置标题
        binding.tvTitle.text = titleContent ?: context.getString(titleResId)
        binding.tvTitle.paint.isFakeBoldText = true

        fillContent(msgContent, messageResId)

        // 设置附加提示信息
        message2Content?.let {
            // Shown only when text is given; otherwise the view keeps the visibility set in its
            // layout.
            binding.tvMessage2.visibility = View.VISIBLE
            binding.tvMessage2.text = it
        }

        // 设置子信息
        if (subMessageResId != null) {
            binding.tvMessageSub.visibility = View.VISIBLE
            binding.tvMessageSub.text = context.getString(subMessageResId)
        }

        // 设置正按钮
        if (positiveTextResId != null) {
            // The listener is optional, but a click always dismisses the dialog after running it.
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.text = context.getString(positiveTextResId)
            binding.btnPositive.paint.isFakeBoldText = true
            binding.btnPositive.setOnClickListener {
                positiveListener?.invoke()
                dismiss()
            }
        }

        // 设置负按钮
        if (negativeTextResId != null) {
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = context.getString(negativeTextResId)
            binding.btnNegative.paint.isFakeBoldText = true
            binding.btnNegative.setOnClickListener {
                negativeListener?.invoke()
                dismiss()
            }
        }

        // 处理按钮布局
        configureButtons()
    }

    private fun configureButtons() {
        val hasPositive = positiveTextResId != null
        val hasNegative = negativeTextResId != null

        // The whole button row is hidden when neither button text is given.
        binding.buttonContainer.visibility = if (hasPositive || hasNegative) View.VISIBLE else View.GONE
        // The spacer appears only between two buttons.
        binding.buttonSpace.visibility = if (hasPositive && hasNegative) View.VISIBLE else View.GONE

        // 设置按钮背景样式
        if (hasPositive && hasNegative) {
            // 双按钮情况：主按钮样式 + 辅助按钮样式
            binding.btnPositive.setBackgroundResource(R.drawable.bg_main_btn)
            binding.btnPositive.setTextColor(context.getColor(R.color.white))
        } else if (hasPositive) {
            // 单按钮情况：次要按钮样式
            binding.btnPositive.setBackgroundResource(R.drawable.bg_stroke_bcbcbc_r26)
            binding.btnPositive.setTextColor(context.getColor(R.color.color_text_main_black))
        }

        // Applied after the style colors, so a given color overrides them.
        positiveColorResId?.let {
            binding.btnPositive.setTextColor(context.getColor(it))
        }

        if (hasNegative) {
            binding.btnNegative.setBackgroundResource(R.drawable.bg_stroke_bcbcbc_r26)
            binding.btnNegative.setTextColor(context.getColor(R.color.color_text_main_black))
        }
    }
}
