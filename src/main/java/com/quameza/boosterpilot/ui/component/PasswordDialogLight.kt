/*
 * A single-field password dialog that reveals the password only while the eye icon is held and
 * enables confirm once six or more characters are typed. Confirm passes the text to the listener
 * without closing. Cancel closes and then calls the optional cancel callback. A wrong password is
 * reported with a centered toast, and a loading overlay is switched by the caller.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogPasswordInputLightBinding
import com.quameza.boosterpilot.utils.CommonToast

class PasswordDialogLight(
    context: Context,
    private val onOkBtnClickListener: OnFinishBtnClickListener?,
    private val onCancelBtnClickListener: (()-> Unit)? = null
) : PwdDialog(context) {

    val binding = DialogPasswordInputLightBinding.inflate(layoutInflater)

    interface OnFinishBtnClickListener {
        fun onClick(dialog: PasswordDialogLight, pwd: String)
    }

    /**
     * Tracks the press state only; the touch listener changes what is shown through the
     * transformation method, not through this flag.
     */
    private var passwordVisible = false

    private fun initPwVisibility() {

        // Sets the hidden-password input type and the closed-eye icon once; the touch listener
        // does not change the icon afterwards.
        togglePasswordVisibility(passwordVisible)

        // Password is shown only while the eye icon is held down
        binding.ivTogglePwd.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true from ACTION_DOWN consumes the gesture, so the later UP or
                    // CANCEL events arrive and hide the password again.
                    binding.etPassword.transformationMethod = null
                    passwordVisible = true
                    true
                }

                // CANCEL also hides the password when the gesture is taken away, such as when the
                // finger slides off.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    passwordVisible = false
                    true
                }

                else -> false
            }
        }


    }


    private fun initView() {

        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initPwVisibility()

        // The dialog is dismissed before the cancel callback runs.
        binding.btnCancel.setOnClickListener {
            this@PasswordDialogLight.dismiss()
            onCancelBtnClickListener?.invoke()
        }

        binding.btnConfirm.setOnClickListener {
            // There is no length check here; the watcher's enabled state is the only gate.
            onOkBtnClickListener?.onClick(this@PasswordDialogLight, binding.etPassword.text.toString())
        }

        // Masking is applied through the transformation method, which the touch listener swaps
        // while the icon is held.
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearPwWring()
            }

            override fun afterTextChanged(s: Editable) {
                val pw = s.toString()
                // Because the check is greater than 5, "12345" keeps confirm disabled and "123456"
                // enables it.
                binding.btnConfirm.isEnabled = pw.length > 5
            }
        })


    }


    private fun togglePasswordVisibility(visible: Boolean) {
        if (visible) {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.ivTogglePwd.setImageResource(R.drawable.ic_eye_open)
            binding.etPassword.setSelection(binding.etPassword.text.length)
        } else {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.ivTogglePwd.setImageResource(R.drawable.ic_eye_close)
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

    }


    fun getInputText(): String {
        return binding.etPassword.text.toString()
    }

    fun setRobotName(rName: String) {
        // Unlike PasswordDialog2, the robot name goes into the title rather than the input hint.
        binding.tvTitle.text = context.resources.getString(R.string.input_password_hint, rName)
    }

    fun clearPwWring() {
    }

    override fun showPwWrong() {
        // The toast is centered and uses its own background drawable, so it is independent of the
        // dialog's views.
        CommonToast.show(context, context.getString(R.string.password_incorrect), R.drawable.a_bg_radiu4_mainback_50, gravity = Gravity.CENTER)
    }

    override fun showLoading() {
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBarContainer.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feature is requested before initView calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
    }

}
