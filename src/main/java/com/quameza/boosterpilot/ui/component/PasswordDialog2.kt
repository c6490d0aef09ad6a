/*
 * A dialog for setting a password in two fields, a new password and its confirmation, each with
 * its own tap-to-toggle visibility icon. Both fields' text watchers feed the isNewPwdValid and
 * isNewPwd2Valid flags into checkOkStatus, so confirm is enabled only while both hold six or more
 * characters. Any edit resets the hint to the gray minimum-length message. On confirm, differing
 * entries switch the hint and input backgrounds to the red mismatch state, while matching entries
 * go to the listener. Views are wired in initView, which runs from onCreate on the first show.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogPasswordInput2Binding

class PasswordDialog2(context: Context, private val onOkBtnClickListener: OnFinishBtnClickListener?) : PwdDialog(context) {

    /**
     * Inflated at construction from the dialog's layoutInflater, so callers can reach the views
     * before show, but they are attached as content only in initView.
     */
    val binding = DialogPasswordInput2Binding.inflate(layoutInflater)

    /**
     * Set by the text watchers in initView and read by checkOkStatus; both start false, so confirm
     * starts disabled.
     */
    var isNewPwdValid = false
    var isNewPwd2Valid = false
    private val minPasswordLength = 6

    private var passwordVisible = false
    private var password2Visible = false

    interface OnFinishBtnClickListener {
        fun onClick(dialog: PasswordDialog2, pwd: String)
    }

    /**
     * Enables confirm only when both fields currently meet the minimum length.
     */
    private fun checkOkStatus() {
        binding.btnConfirm.isEnabled = isNewPwdValid && isNewPwd2Valid
    }

    /**
     * Applies each field's starting hidden state, then lets each icon flip its own flag and
     * reapply it, so the two fields toggle independently.
     */
    private fun initPwVisibility() {


        togglePasswordVisibility(passwordVisible, binding.etPassword, binding.ivTogglePwd)
        binding.ivTogglePwd.setOnClickListener {
            passwordVisible = !passwordVisible
            togglePasswordVisibility(passwordVisible, binding.etPassword, binding.ivTogglePwd)
        }

        togglePasswordVisibility(password2Visible, binding.etPassword2, binding.ivTogglePwd2)
        binding.ivTogglePwd2.setOnClickListener {
            password2Visible = !password2Visible
            togglePasswordVisibility(password2Visible, binding.etPassword2, binding.ivTogglePwd2)
        }


    }


    /**
     * The window is stretched to full size with a transparent background, so only the layout's own
     * drawing shows; the initial hint and disabled confirm are set before any watcher is attached.
     */
    private fun initView() {

        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initPwVisibility()

        clearPwWring()
        checkOkStatus()


        binding.btnCancel.setOnClickListener {
            this@PasswordDialog2.dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // The elvis binds before the comparison, so a null text counts as length 0: "abc12"
            // gives 5 and the click does nothing, "abc123" gives 6 and continues.
            val isRightSize = binding.etPassword.text?.length ?: 0 >= minPasswordLength
            if (isRightSize) {

                val pwd1 = binding.etPassword.text.toString()
                val pwd2 = binding.etPassword2.text.toString()
                // On a mismatch the error state is shown and the listener is not called.
                if(pwd1 != pwd2){
                    showPwWrong()
                    return@setOnClickListener
                }

                // The dialog stays open; the listener decides whether to dismiss or show loading
                // or an error.
                onOkBtnClickListener?.onClick(this@PasswordDialog2, binding.etPassword.text.toString())
            }
        }

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Clearing on every edit removes a mismatch error as soon as the user types again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearPwWring()
            }

            override fun afterTextChanged(s: Editable) {
                isNewPwdValid = s.length >= minPasswordLength
                checkOkStatus()
            }
        })


        binding.etPassword2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearPwWring()
            }

            override fun afterTextChanged(s: Editable) {
                isNewPwd2Valid = s.length >= minPasswordLength
                checkOkStatus()
            }
        })


    }


    /**
     * Sets the input type for shown or hidden text and the matching icon, then places the cursor
     * at the end of the current text.
     */
    private fun togglePasswordVisibility(visible: Boolean, input: EditText, icon: ImageView) {
        if (visible) {
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            icon.setImageResource(R.drawable.ic_hide_password)
            input.setSelection(input.text.length)
        } else {
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            icon.setImageResource(R.drawable.ic_show_password)
            input.setSelection(input.text.length)
        }

    }



    /**
     * Returns only the first field's text.
     */
    fun getInputText(): String {
        return binding.etPassword.text.toString()
    }

    fun setHint(hint: String) {
        binding.etPassword.hint = hint
    }

    fun setRobotName(rName: String) {
        // Writes the same hint as setHint, so whichever of the two is called last wins.
        binding.etPassword.hint = context.resources.getString(R.string.input_password_hint, rName)
    }

    /**
     * The hint stays visible in the normal state too, in gray with the minimum-length text, and
     * both inputs return to the normal background.
     */
    fun clearPwWring() {
        binding.pwWrongHint.visibility = View.VISIBLE
        binding.pwWrongHint.setTextColor(context.getColor(R.color.gray45))
        binding.pwWrongHint.text = context.getString(R.string.password_min_length_hint)

        binding.llInputContainer.setBackgroundResource(R.drawable.bg_password_dialog_input)
        binding.llInputContainer2.setBackgroundResource(R.drawable.bg_password_dialog_input)
    }

    /**
     * Marks both inputs with the error background, since a mismatch involves both fields.
     */
    override fun showPwWrong() {
        binding.pwWrongHint.visibility = View.VISIBLE
        binding.pwWrongHint.setTextColor(context.getColor(R.color.error_red))
        binding.pwWrongHint.text = context.getString(R.string.error_input_not_equal)

        binding.llInputContainer.setBackgroundResource(R.drawable.bg_password_dialog_input_error)

        binding.llInputContainer2.setBackgroundResource(R.drawable.bg_password_dialog_input_error)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * Loading is shown and hidden only by the caller, for example while it checks the submitted
     * password.
     */
    override fun showLoading() {
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBarContainer.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature is requested before initView calls setContentView, as Android
        // requires features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
    }

}
