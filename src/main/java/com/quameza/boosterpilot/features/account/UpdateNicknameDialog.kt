/*
 * Shows a dialog for editing a nickname, pre-filled with the current value, and passes the trimmed
 * input to the confirm callback. The confirm button stays enabled only while the trimmed text is
 * non-empty. A text watcher keeps that state in step with each edit.
 */
package com.quameza.boosterpilot.features.account

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogUpdateNicknameContentBinding
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight

/**
 * The right-button listener passed to the base dialog wraps the caller's callback and reads the
 * text field at tap time, so the callback receives the value as it is then, with surrounding
 * whitespace removed.
 */
class UpdateNicknameDialog(
    context: Context,
    private val currentNickname: String,
    private val customLayout: DialogUpdateNicknameContentBinding,
    leftListener:  () -> Unit,
    rightListener: (String) -> Unit,
    ) : BoosterCustomContentIconDialogLight(
    context,
    titleContent = context.resources.getString(R.string.update_nickname),
    customLayout =  customLayout.root,
    leftTextContent = context.resources.getString(R.string.cancel),
    rightTextContent = context.resources.getString(R.string.confirm_ok),
    leftListener = leftListener,
    rightListener = {
        rightListener.invoke(customLayout.etNickname.text.trim().toString())
    }
    )  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding.contents.let { content ->
            content.layoutParams.width = content.context.resources.getDimensionPixelSize(
            com.quameza.boosterpilot.R.dimen.d_424dp)
        }

        (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            context.resources.getDimensionPixelSize(R.dimen.d_16dp)

        customLayout.etNickname.hint = context.getString(R.string.please_input)
        customLayout.etNickname.setText(currentNickname)

        // Sets the starting state from the prefilled text; a nickname of only spaces trims to
        // empty and leaves confirm disabled.
        binding.btnRight.isEnabled = customLayout.etNickname.text.trim().isNotEmpty()

        customLayout.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty, which disables confirm.
                binding.btnRight.isEnabled = s?.trim()?.isNotEmpty() == true
            }
        })
    }
}
