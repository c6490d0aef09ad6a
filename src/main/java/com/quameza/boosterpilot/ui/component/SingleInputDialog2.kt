/*
 * Shows a full-screen dialog with one text field and two buttons whose click actions can be
 * replaced and by default just dismiss the dialog. The constructor inflates the binding, makes a
 * tap on the backdrop dismiss the dialog, and recolours the right button whenever the text becomes
 * empty or non-empty. Callers then fill in the title, hint, input type and button labels through
 * the setters. They can also cover the content with a progress overlay using showLoading and
 * hideLoading.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogSingleInput2Binding

class SingleInputDialog2(context: Context) : Dialog(context) {
    val binding = DialogSingleInput2Binding.inflate(layoutInflater)
    private val isLoadingData = MutableLiveData<Boolean>()
    /**
     * Each callback runs with the dialog as its receiver, so a replacement lambda can call
     * getInputText or dismiss directly. Replacing a callback also drops its default dismiss unless
     * the new lambda calls dismiss itself.
     */
    var leftCallback: SingleInputDialog2.() -> Unit = {
        this@SingleInputDialog2.dismiss()
    }
    var rightCallback: SingleInputDialog2.() -> Unit = {
        this@SingleInputDialog2.dismiss()
    }


    init {
        setContentView(binding.root)
        // A match-parent window with a transparent background lets the layout's own backdrop view
        // cover the whole screen, and that backdrop is what the dismiss listener below listens on.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        binding.dialogContainerFullscreenBg.setOnClickListener {
            dismiss()
        }

        binding.leftButton.setOnClickListener {
            // The property is read at click time, so a callback assigned after construction still
            // takes effect.
            leftCallback(this@SingleInputDialog2)
        }
        binding.rightButton.setOnClickListener {
            rightCallback(this@SingleInputDialog2)
        }



        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any non-empty text, even a single space, turns the right button clickable_blue, and
            // empty text turns it text_unable_color. Only the colour changes: rightCallback still
            // runs when the field is empty.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty().not())
                    binding.rightButton.setTextColor(context.getColor(R.color.clickable_blue))
                else
                    binding.rightButton.setTextColor(context.getColor(R.color.text_unable_color))
            }
        })

    }

    fun setTitle(title: String) {
        binding.titleLabel.text = title
    }

    fun setInputType(type: Int) {
        binding.inputEt.inputType = type
    }

    fun setHint(hint: String) {
        binding.inputEt.hint = hint
    }

    fun setLeftBtnText(text: String) {
        binding.leftButton.text = text
    }

    fun setRightBtnText(text: String) {
        binding.rightButton.text = text
    }

    /**
     * Setting the text fires the watcher above, so the right button's colour also follows preset
     * text.
     */
    fun setInputText(text: String) {
        binding.inputEt.setText(text)
    }

    fun getInputText(): String {
        return binding.inputEt.text.toString()
    }


    fun isLoading() = isLoadingData

    fun showLoading() {
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.progressBarContainer.visibility = View.GONE
    }
}
