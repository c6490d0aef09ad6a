/*
 * Wraps an inflated layout holding an icon, a text field and a visibility toggle. XML attributes
 * set the icon, the hint, a plain or password mode, and a typeface for plain mode. In password
 * mode, the toggle flips between hidden and visible input through refreshPassword. Callers read
 * the trimmed text and can attach watchers to the inner field.
 */
package com.quameza.boosterpilot.ui.component.login

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ViewLoginInputBinding

/**
 * 输入框
 *
 * app:icon="@drawable/ic_lock_1"
 * app:hintText="Please input password"
 * app:type=“text” or “password”
 */
class LoginInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var passwordVisible = false
    private val binding: ViewLoginInputBinding
    /**
     * 0 text 明文
     * 1 password 密码
     */
    private var inputType = 0

    /**
     * 字体类型：text
     * 0 (preview Default)
     * 1 preview MONOSPACE
     */
    private var typeface = 0

    init {
        // Inflates the layout and attaches it to this view.
        binding = ViewLoginInputBinding.inflate(LayoutInflater.from(context), this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView)
        try {
            val icon = ta.getResourceId(R.styleable.LoginInputView_icon, 0)
            val hint = ta.getString(R.styleable.LoginInputView_hintText) ?: ""
            inputType = ta.getInt(R.styleable.LoginInputView_type, 0)
            typeface = ta.getInt(R.styleable.LoginInputView_typeface, 0)
            binding.ivLock.setImageResource(icon)
            // The icon is hidden when no resource is given.
            binding.ivLock.isVisible = icon != 0
            binding.etPassword.hint = hint
        } finally {
            ta.recycle()
        }
        binding.ivTogglePwd.isInvisible = inputType == 0
        // Plain mode uses the chosen typeface and plain text input; password mode is always
        // monospace and starts with the text hidden.
        if (inputType == 0){
            when(typeface){
                1 -> { binding.etPassword.typeface = Typeface.MONOSPACE }
                else -> binding.etPassword.typeface = Typeface.DEFAULT
            }
            binding.ivTogglePwd.isInvisible = true
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
        }else if (inputType == 1){
            binding.etPassword.typeface = Typeface.MONOSPACE
            binding.ivTogglePwd.isVisible = true
            passwordVisible = false
            refreshPassword()
        }
        // Each click flips visibility and reapplies the input type and icon.
        binding.ivTogglePwd.setOnClickListener {
            passwordVisible = !passwordVisible
            refreshPassword()
        }
    }
    fun addTextChangedListener(watcher: TextWatcher){
        binding.etPassword.addTextChangedListener(watcher)
    }
    fun getInputText():String{
        // Trimmed, so "  a " returns "a"; isEmptyInput likewise treats spaces alone as empty.
        return binding.etPassword.text.trim().toString()
    }
    fun isEmptyInput():Boolean{
        return binding.etPassword.text.trim().isEmpty()
    }
    fun refreshPassword(){
        with(binding){
            if (passwordVisible){
                etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivTogglePwd.setImageResource(R.drawable.ic_eye_open_2)
            }else{
                etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivTogglePwd.setImageResource(R.drawable.ic_eye_close_2)
            }
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            etPassword.setSelection(etPassword.text.length)
        }
    }

    fun setHintText(hintText: String) {
        binding.etPassword.hint = hintText
    }
    fun setText(text: Editable) {
        binding.etPassword.setText(text)
    }
}
