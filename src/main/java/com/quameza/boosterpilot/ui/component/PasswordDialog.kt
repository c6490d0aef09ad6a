/*
 * Shows a full-screen password entry dialog with a visibility toggle, a wrong-password hint and a
 * loading overlay. The layout is inflated at construction, so setters like setTitle, setHint and
 * setRobotName work before show(); onCreate later attaches it. Confirm passes the dialog and the
 * typed text to the listener without dismissing, so the caller decides whether to call
 * showLoading, showPwWrong or dismiss. Typing clears a shown error, and confirm is enabled only
 * from six characters on.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogPasswordInputBinding

class PasswordDialog(
    context: Context,
    private val onOkBtnClickListener: OnFinishBtnClickListener?,
    private val onCancelBtnClickListener: (() -> Unit)? = null
) : PwdDialog(context) {

    /**
     * Starts false, so the password opens masked.
     */
    private var passwordVisible = false

    val binding: DialogPasswordInputBinding = DialogPasswordInputBinding.inflate(layoutInflater)

    private fun initPwVisibility() {
        togglePasswordVisibility(passwordVisible)
        binding.ivTogglePwd.setOnClickListener {
            passwordVisible = !passwordVisible
            togglePasswordVisibility(passwordVisible)
        }
    }

    /**
     * Must run after requestWindowFeature in onCreate, because Android rejects window features
     * requested after content is set.
     */
    private fun initView() {
        setContentView(binding.root)
        // 设置弹窗尺寸
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT)) // 确保透明背景
        initPwVisibility()

        // Dismisses before invoking the callback, so the callback sees an already closed dialog.
        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancelBtnClickListener?.invoke()
        }
        // The isEnabled check repeats the length rule from afterTextChanged, so a short entry
        // never reaches the listener.
        binding.btnConfirm.setOnClickListener {
            if (binding.btnConfirm.isEnabled) {
                onOkBtnClickListener?.onClick(this, binding.etPassword.text.toString())
            }
        }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears a wrong-password state shown by showPwWrong.
                this@PasswordDialog.clearPwWring()
            }

            override fun afterTextChanged(s: Editable) {
                // Needs at least six characters: "12345" leaves confirm disabled, while "123456"
                // enables it.
                binding.btnConfirm.isEnabled = s.length > 5
            }

        })
    }

    /**
     * Changing inputType can reset the cursor, so the caret is moved back to the end of the text
     * afterwards.
     */
    private fun togglePasswordVisibility(passwordVisible: Boolean) {
        if (passwordVisible) {
            // 显示密码
            binding.etPassword.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            binding.ivTogglePwd.setImageResource(R.drawable.ic_hide_password) // 闭眼图标
        } else {
            // 隐藏密码
            binding.etPassword.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            binding.ivTogglePwd.setImageResource(R.drawable.ic_show_password) // 睁眼图标
        }
        // 将光标移到文本末尾
        binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
    }

    fun clearPwWring() {
        binding.pwWrongHint.visibility = View.GONE
        binding.llInputContainer.setBackgroundResource(R.drawable.bg_password_dialog_close_input)
    }

    fun getInputText() = binding.etPassword.text.toString()

    override fun hideLoading() {
        binding.progressBarContainer.visibility = View.GONE
    }

    fun lockICVisible(visible: Boolean) {
        binding.imgLock.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
    }

    fun setHint(hint: String) {
        binding.etPassword.hint = hint
    }

    /**
     * Fills the robot name into the input_password_hint format string and uses the result as the
     * input hint, replacing any earlier setHint value.
     */
    fun setRobotName(name: String) {
        // 获取原始文本
        context.getString(R.string.input_password_hint)

        // 填入机器人名称并设置为输入框提示
        val updatedText =
            context.resources.getString(R.string.input_password_hint, name)
        binding.etPassword.hint = updatedText
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun showLoading() {
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    /**
     * Stays visible until the next edit, when onTextChanged calls clearPwWring.
     */
    override fun showPwWrong() {
        binding.pwWrongHint.visibility = View.VISIBLE
        binding.llInputContainer.setBackgroundResource(R.drawable.bg_password_dialog_close_input_error)
    }

    interface OnFinishBtnClickListener {
        fun onClick(dialog: PasswordDialog, pwd: String)
    }
}
