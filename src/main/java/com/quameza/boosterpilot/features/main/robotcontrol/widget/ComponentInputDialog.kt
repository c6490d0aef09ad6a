/*
 * Builds a full-screen input dialog for one component id. Both buttons report the current text,
 * and the caller decides when to call showLoading, hideLoading or dismiss. The dialog never
 * dismisses itself and ignores back and outside taps, so it closes only through the caller.
 */
package com.quameza.boosterpilot.features.main.robotcontrol.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.quameza.boosterpilot.databinding.DialogComponentInputBinding

/**
 * The dialog of an agent's input component: cancel and finish both hand the typed text to the
 * listener (isConfirm false / true), which shows the loading state until the agent answers.
 */
class ComponentInputDialog(
    context: Context,
    val id: String,
    private val listener: OnBtnClickListener,
) : Dialog(context) {

    interface OnBtnClickListener {
        fun onClick(inputDialog: ComponentInputDialog, text: String, isConfirm: Boolean)
    }

    val binding = DialogComponentInputBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The layout is set after setContentView to make the window fill the screen; the
        // transparent background replaces the dialog's default window background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        binding.cancelBtn.setOnClickListener {
            listener.onClick(this, binding.inputEt.text.toString(), false)
        }
        binding.finishBtn.setOnClickListener {
            listener.onClick(this, binding.inputEt.text.toString(), true)
        }
        // Starts idle: both buttons enabled and both loading views hidden.
        hideLoading()
    }

    fun showLoading() {
        binding.finishText.visibility = View.INVISIBLE
        binding.loadingCircle.show()
        // Disabling both buttons stops a second tap from sending the text again while the agent
        // answers.
        binding.finishBtn.isEnabled = false
        binding.cancelBtn.isEnabled = false
    }

    fun hideLoading() {
        binding.loadingCircle.hide()
        binding.loadingView.hide()
        binding.finishText.visibility = View.VISIBLE
        binding.finishBtn.isEnabled = true
        binding.cancelBtn.isEnabled = true
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setHint(hint: String) {
        binding.hintText.text = hint
        // An empty hint removes the whole hint container from layout rather than leaving a blank
        // gap.
        binding.hintContainer.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setInputTextHint(inputHint: String) {
        binding.inputEt.hint = inputHint
    }

    fun showInputIcon(show: Boolean) {
        binding.inputIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setInputText(text: String) {
        binding.inputEt.setText(text)
        // Puts the cursor after the last character of the new text.
        binding.inputEt.setSelection(binding.inputEt.text.length)
    }
}
