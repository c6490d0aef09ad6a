/*
 * Shows a full-screen dialog with a title, one text field, a cancel button and a finish button.
 * The layout is inflated and set as the content while the properties initialize, before the init
 * block sizes the window to match its parent with a transparent background. Tapping the background
 * or cancel dismisses the dialog. Finish only posts true to isLoading and calls the listener, so
 * the caller reads getInputText and switches the spinner with showLoading and hideLoading.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.quameza.boosterpilot.databinding.DialogSingleInputBinding

class SingleInputDialog(context: Context, onOkBtnClickListener: OnFinishBtnClickListener) :
    Dialog(context) {

    val binding = DialogSingleInputBinding.inflate(layoutInflater).also { setContentView(it.root) }
    val isLoading = MutableLiveData<Boolean>()

    init {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.run {
            dialogContainerFullscreenBg.setOnClickListener { dismiss() }
            cancelBtn.setOnClickListener { dismiss() }
            finishBtn.setOnClickListener {
                // postValue hands the value to the main thread later, so observers see true only
                // after this click handler returns.
                isLoading.postValue(true)
                onOkBtnClickListener.onClick()
            }
        }
    }

    /**
     * Reads the field's current text at call time; an empty field gives an empty string.
     */
    fun getInputText(): String = binding.inputEt.text.toString()

    fun hideLoading() {
        binding.progressBarContainer.visibility = View.GONE
    }

    fun setFinishBtnText(text: String) {
        binding.finishBtn.text = text
    }

    fun setHint(hint: String) {
        binding.inputEt.hint = hint
    }

    fun setInputText(text: String) {
        binding.inputEt.setText(text)
    }

    fun setInputType(inputType: Int) {
        binding.inputEt.inputType = inputType
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun showLoading() {
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    interface OnFinishBtnClickListener {
        fun onClick()
    }
}
