/*
 * Lets the user change a password by typing the old one and the new one twice, then asks
 * PasswordUpdateViewModel to submit it. Three text watchers each keep one length flag, and
 * checkOkStatus turns their combined result into the confirm button's enabled or disabled
 * background. On click, the flags are checked again and both new entries must match before
 * changePassword is called. The view model's passwordChangeState flow then drives the progress
 * indicator, the tip line, the toasts and closing the screen.
 */
package com.quameza.boosterpilot.features.about

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.Toast
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.databinding.ActivityPasswordUpdateBinding
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.robot.aboutBodyResFromModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordUpdateActivity : ActionBarActivityLight() {

    private lateinit var binding: ActivityPasswordUpdateBinding
    private val passwordUpdateViewModel by viewModel<PasswordUpdateViewModel>()
    private val robotSession: RobotSession
        get() = passwordUpdateViewModel.robotSession
    /**
     * These flags are only set in the watchers' afterTextChanged, so all start false and confirm
     * does nothing until every field has been edited to a valid length.
     */
    private var isOldPwdValid = false
    private var isNewPwdValid = false
    private var isNewPwd2Valid = false


    /**
     * Only the background shows readiness and does not block clicks, so the click handler repeats
     * the same check itself.
     */
    private fun checkOkStatus() {
        val isOk = isOldPwdValid && isNewPwdValid && isNewPwd2Valid
        binding.tvConfirm.setBackgroundResource(
            if (isOk) R.drawable.bg_password_update_confirm_enabled
            else R.drawable.bg_password_update_confirm_disabled
        )

        // set textColor
        binding.tvConfirm.setTextColor(getColor(R.color.white))
    }

    private fun clearPasswordTip() {
        binding.tvPasswordTip.setText(R.string.password_min_length_hint)
        binding.tvPasswordTip.setTextColor(getColor(R.color.gray45))
    }

    private fun initEditText() {
        binding.viewInputPasswordOld.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit in any field first resets the tip to the neutral hint, so an earlier
                // red error disappears as soon as the user types again.
                clearPasswordTip()
            }

            override fun afterTextChanged(s: Editable) {
                // The old password needs at least two characters: a single character leaves the
                // flag false.
                isOldPwdValid = s.toString().length > 1
                checkOkStatus()
            }
        })
        binding.viewInputPassword1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearPasswordTip()
            }

            override fun afterTextChanged(s: Editable) {
                // The new password needs at least six characters: "abc12" (5) keeps the flag
                // false, "abc123" (6) sets it. The repeat field below uses the same limit.
                isNewPwdValid = s.toString().length > 5
                checkOkStatus()
            }
        })
        binding.viewInputPassword2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearPasswordTip()
            }

            override fun afterTextChanged(s: Editable) {
                isNewPwd2Valid = s.toString().length > 5
                checkOkStatus()
            }
        })
    }

    private fun observeViewModel() {
        launchOnStarted {
            // Every branch except Idle and Loading first hides the progress, reacts to the
            // outcome, then calls clearPasswordChangeState after handling it.
            passwordUpdateViewModel.passwordChangeState.collect { state ->
                when (state) {
                    is PasswordChangeUiState.Idle -> { /* No-op */
                    }

                    is PasswordChangeUiState.Loading -> showProgress()

                    is PasswordChangeUiState.Success -> {
                        dismissProgress()
                        Toast.makeText(this@PasswordUpdateActivity, R.string.update_success, Toast.LENGTH_LONG).show()
                        passwordUpdateViewModel.clearPasswordChangeState()
                        // Only success closes the screen; the wrong-password and failure branches
                        // leave the typed text in place for another try.
                        finish()
                    }

                    is PasswordChangeUiState.IncorrectPassword -> {
                        dismissProgress()
                        // A wrong old password is reported in the red tip line rather than a
                        // toast, and the next edit clears it.
                        showPwWrong()
                        passwordUpdateViewModel.clearPasswordChangeState()
                    }

                    is PasswordChangeUiState.Failure -> {
                        dismissProgress()
                        Toast.makeText(this@PasswordUpdateActivity, R.string.request_failed, Toast.LENGTH_LONG).show()
                        passwordUpdateViewModel.clearPasswordChangeState()
                    }
                }
            }
        }
    }

    private fun setupFullBodyView() {
        // The model is null when there is no current robot or it has no info. It is still passed
        // on, because aboutBodyResFromModel is declared on a nullable receiver.
        val model = robotSession.currentRobot?.robotInfo?.model
        binding.robotImg.setImageResource(model.aboutBodyResFromModel())
    }

    private fun showErrorTip(messageRes: Int) {
        binding.tvPasswordTip.setText(messageRes)
        binding.tvPasswordTip.setTextColor(getColor(R.color.error_red))
    }

    private fun showPwWrong() = showErrorTip(R.string.password_wrong)

    private fun showPwWrong2() = showErrorTip(R.string.error_input_not_equal)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before the calls below, since each of them uses the
        // lateinit binding. Its root is added into the base activity's content_frame instead of
        // being set as the content view.
        binding = ActivityPasswordUpdateBinding.inflate(layoutInflater)
        val contentFrame = findViewById<FrameLayout>(R.id.content_frame)
        contentFrame.addView(binding.root)
        val title = getString(R.string.update_password_title)
        setActionBarTitle(title)
        setupFullBodyView()
        initEditText()
        observeViewModel()

        binding.tvConfirm.setOnClickListener {
            // The inputs are read again at click time, because the flags only record whether the
            // lengths were valid.
            val oldPw = binding.viewInputPasswordOld.getInputText()
            val pw1 = binding.viewInputPassword1.getInputText()
            val pw2 = binding.viewInputPassword2.getInputText()
            // If any flag is false, the click is ignored and no feedback is shown.
            if (isOldPwdValid && isNewPwdValid && isNewPwd2Valid) {
                // When the two new entries differ, the mismatch tip is shown and no request is
                // sent.
                if (pw1 != pw2) {
                    showPwWrong2()
                    return@setOnClickListener
                }
                passwordUpdateViewModel.changePassword(oldPw, pw1)
            }
        }
    }

}
