/*
 * Shows a full-screen, transparent-backed confirm dialog with a title, an optional message and one
 * or two buttons. All three showDialog overloads funnel into the full one, which fills the bound
 * views, stores the button callbacks in fields and calls show(). The click listeners are attached
 * once in onCreate and read those fields at click time, so the latest stored callback is the one
 * that runs. Callbacks and colours persist between calls on the same instance.
 */
package com.quameza.boosterpilot.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogConfirmBinding

/**
 * 确认对话框
 */
class ConfirmDialog(context: Context) : Dialog(context, R.style.ConfirmDialogStyle) {

    /**
     * Inflated at construction, not in onCreate, so showDialog can fill the views before show()
     * first triggers onCreate.
     */
    private val binding = DialogConfirmBinding.inflate(layoutInflater)
    /**
     * Default action is dismiss; the receiver type lets a custom callback call dismiss() or other
     * dialog methods on this dialog.
     */
    private var leftCallback: (ConfirmDialog.() -> Unit) = { dismiss() }
    private var rightCallback: (ConfirmDialog.() -> Unit) = { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        // Invokes the field, not a captured value, so callbacks set by later showDialog calls take
        // effect.
        binding.leftButton.setOnClickListener {
            leftCallback.invoke(this)
        }
        binding.rightButton.setOnClickListener {
            rightCallback.invoke(this)
        }
    }

    fun showDialog(
        title: String,
        message: String,
        left: String,
        right: String,
        leftCallback: (ConfirmDialog.() -> Unit)? = null,
        rightCallback: (ConfirmDialog.() -> Unit)? = null,
        leftColor: Int? = null,
        rightColor: Int? = null
    ) {
        // Restores what the one-button overload hides, since one instance may be shown again in
        // two-button form.
        binding.leftButton.visibility = View.VISIBLE
        binding.buttonSpace.visibility = View.VISIBLE
        binding.titleLabel.text = title
        binding.messageLabel.text = message
        // The shorter overloads pass "", which collapses the message row.
        binding.messageLabel.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.leftButton.text = left
        binding.rightButton.text = right
        leftColor?.let {
            binding.leftButton.setTextColor(it)
        }
        rightColor?.let {
            binding.rightButton.setTextColor(it)
        }
        // A null argument keeps the previously stored callback rather than resetting it to
        // dismiss.
        leftCallback?.let {
            this.leftCallback = leftCallback
        }
        rightCallback?.let {
            this.rightCallback = rightCallback
        }
        show()
    }

    /**
     * 不带消息内容的弹框
     */
    fun showDialog(
        title: String,
        left: String,
        right: String,
        leftCallback: (ConfirmDialog.() -> Unit)? = null,
        rightCallback: (ConfirmDialog.() -> Unit)? = null,
        leftColor: Int? = null,
        rightColor: Int? = null
    ) {
        showDialog(
            title,
            "",
            left,
            right,
            leftCallback,
            rightCallback,
            leftColor,
            rightColor
        )
    }

    /**
     * 只有一个确定按钮的弹框
     */
    fun showDialog(
        title: String,
        right: String,
        leftCallback: (ConfirmDialog.() -> Unit)? = null,
        rightCallback: (ConfirmDialog.() -> Unit)? = null,
        leftColor: Int? = null,
        rightColor: Int? = null
    ) {
        // Left text and message are blank; any leftCallback passed is stored but its button is
        // hidden.
        showDialog(
            title,
            "",
            "",
            right,
            leftCallback,
            rightCallback,
            leftColor,
            rightColor
        )
        // Must follow the delegated call, which sets these views back to VISIBLE.
        binding.leftButton.visibility = View.GONE
        binding.buttonSpace.visibility = View.GONE
    }

    /**
     * Makes the window fill the screen with no decor padding; with the transparent background set
     * in onCreate, only the layout's own drawing is seen.
     */
    override fun onStart() {
        super.onStart()
        window?.let { window ->
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            window.decorView.setPadding(0, 0, 0, 0)
        }
    }
}
