/*
 * Builds a titled dialog around a caller-supplied layout with up to two optional buttons. onCreate
 * sizes the window and inflates the custom layout into the container. It hands the inflated view
 * to customLayoutCallback and then sets the content. It shows each button whose text id is given
 * and hides dividers based on how many buttons there are. Each button runs its listener and then
 * dismisses the dialog.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.quameza.boosterpilot.databinding.DialogCustomLayoutBinding
import com.quameza.boosterpilot.utils.dp2px

class CustomLayoutDialog(
    context: Context,
    private val titleContent: String? = null,
    @LayoutRes private val customLayoutResId: Int,
    private val customLayoutCallback: (View) -> Unit,
    @StringRes private val positiveTextResId: Int? = null,
    @StringRes private val negativeTextResId: Int? = null,
    private val positiveListener: (() -> Unit)? = null,
    private val negativeListener: (() -> Unit)? = null,
    private val maxWidthDp: Int = 308.dp2px() // 默认最大宽度 308dp
) : Dialog(context) {
    val binding = DialogCustomLayoutBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Passed straight to setLayout as the exact window width in pixels. The default value is
        // converted with dp2px.
        val finalWidth = maxWidthDp
        window?.apply {
            setLayout(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // 禁止外部点击关闭
        setCanceledOnTouchOutside(false)

        // 设置标题
        binding.tvTitle.text = titleContent
        binding.tvTitle.apply {
            // Fake bold thickens the title glyphs without a bold typeface.
            paint.isFakeBoldText = true
        }

        // 加载自定义布局
        binding.customLayoutContainer.removeAllViews()
        // Inflated against the container but not attached. addView below then gives it wrap width,
        // full height and centred gravity.
        val customView = layoutInflater.inflate(
            customLayoutResId,
            binding.customLayoutContainer,
            false
        )
        binding.customLayoutContainer.addView(
            customView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply { gravity = Gravity.CENTER }
        )
        // Runs after the view is in the container, so the callback can look up and fill views
        // inside it.
        customLayoutCallback.invoke(customView)
        setContentView(binding.root)

        // Without a text id, a button keeps whatever visibility the layout gives it.
        positiveTextResId?.let {
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.text = context.getString(it)
            binding.btnPositive.setOnClickListener {
                positiveListener?.invoke()
                // The listener runs before dismiss, so it still sees the dialog showing.
                dismiss()
            }
        }

        negativeTextResId?.let {
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = context.getString(it)
            binding.btnNegative.setOnClickListener {
                negativeListener?.invoke()
                dismiss()
            }
        }

        // midDivider stays only when both buttons are shown, while bottomDivider goes only when
        // neither is. With one button, the dialog keeps bottomDivider but drops midDivider.
        if (positiveTextResId == null || negativeTextResId == null) {
            binding.midDivider.visibility = View.GONE
        }

        if (positiveTextResId == null && negativeTextResId == null) {
            binding.bottomDivider.visibility = View.GONE
        }
    }
}
