/*
 * Shows a title with one or two text buttons in a full-width dialog with a transparent window
 * background, and routes each button's click to a replaceable callback. showDialog fills the
 * labels and colours and stores any callbacks it is given. It then calls show(), so the text is
 * already in place when onCreate wires the buttons. The one-button overload reuses the two-button
 * path and then hides the left button and divider.
 */
package com.quameza.boosterpilot.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quameza.boosterpilot.databinding.DialogConfirmV2Binding

class ConfirmDialog2(context: Context) : Dialog(context) {
    private val binding = DialogConfirmV2Binding.inflate(layoutInflater)
    /**
     * Both callbacks start as dismiss. A callback passed to showDialog replaces it for all later
     * clicks, and passing null keeps the previous one rather than restoring dismiss.
     */
    private var leftCallback: (ConfirmDialog2) -> Unit = { dismiss() }
    private var rightCallback: (ConfirmDialog2) -> Unit = { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Feature requests must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(true)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCanceledOnTouchOutside(false)

        // The lambdas read the fields at click time, so callbacks swapped in by a later showDialog
        // take effect without rewiring the listeners.
        binding.leftButton.setOnClickListener { leftCallback.invoke(this) }
        binding.rightButton.setOnClickListener { rightCallback.invoke(this) }
    }

    fun showDialog(
        title: String,
        left: String,
        right: String,
        leftCallback: (ConfirmDialog2.() -> Unit)? = null,
        rightCallback: (ConfirmDialog2.() -> Unit)? = null,
        leftColor: Int? = null,
        rightColor: Int? = null
    ) {
        binding.titleLabel.text = title
        // Set back to visible because the one-button overload may have hidden them on an earlier
        // showing of this same dialog.
        binding.leftButton.visibility = View.VISIBLE
        binding.verticalLine.visibility = View.VISIBLE
        binding.leftButton.text = left
        binding.rightButton.text = right
        // A null colour leaves whatever colour the last call or the layout set, so colours carry
        // over between showings.
        if (leftColor != null) {
            binding.leftButton.setTextColor(leftColor)
        }
        if (rightColor != null) {
            binding.rightButton.setTextColor(rightColor)
        }
        if (leftCallback != null) {
            this.leftCallback = leftCallback
        }
        if (rightCallback != null) {
            this.rightCallback = rightCallback
        }
        show()
    }

    /**
     * Show dialog with only right button, title, and right button text.
     * Hides left button and vertical line.
     */
    fun showDialog(
        title: String,
        right: String,
        leftCallback: (ConfirmDialog2.() -> Unit)? = null,
        rightCallback: (ConfirmDialog2.() -> Unit)? = null,
        leftColor: Int? = null,
        rightColor: Int? = null
    ) {
        showDialog(
            title = title,
            left = "",
            right = right,
            leftCallback = leftCallback,
            rightCallback = rightCallback,
            leftColor = leftColor,
            rightColor = rightColor
        )
        // Hidden right after delegating, before any frame is drawn, so the empty left label and
        // any left callback are never visible.
        binding.leftButton.visibility = View.GONE
        binding.verticalLine.visibility = View.GONE
    }
}
