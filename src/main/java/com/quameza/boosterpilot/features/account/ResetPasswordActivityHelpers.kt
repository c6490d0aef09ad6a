/*
 * Supports the reset-password screen with text watchers that enable its confirm buttons and flow
 * collectors that route AccountViewModel's toast, state, email and loading flows into
 * ResetPasswordActivity's views. It also holds suspend steps for the code and password requests.
 * Every collector and step reaches into activity.binding and activity.accountVm, so they read
 * those members at the moment they run. Both password watchers apply the same rule, so an edit to
 * either field re-checks both.
 */
package com.quameza.boosterpilot.features.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ViewRegisterInputEmailBinding
import com.quameza.boosterpilot.databinding.ViewRegisterInputPasswordBinding
import com.quameza.boosterpilot.databinding.ViewRegisterVerifyCaptchaBinding
import com.quameza.boosterpilot.utils.CommonToast
import kotlinx.coroutines.flow.FlowCollector

/** Enables the email step's confirm button while the email field holds text. */
internal class EmailInputWatcher(private val step: ViewRegisterInputEmailBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Runs after each edit, so clearing the field disables the button at once.
     */
    override fun afterTextChanged(s: Editable?) {
        step.ivConfirmEmail.isEnabled = !step.viewEmailInput.isEmptyInput()
    }
}

/** Enables the password step's confirm button while both password fields hold text. */
internal open class PasswordInputWatcher(private val step: ViewRegisterInputPasswordBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Looks at both fields whichever one changed, so emptying either field disables the
        // button.
        step.ivConfirmPassword.isEnabled =
            !step.viewInputPassword1.isEmptyInput() && !step.viewInputPassword2.isEmptyInput()
    }
}

/** The same check for the confirmation field. */
internal class PasswordConfirmWatcher(step: ViewRegisterInputPasswordBinding) : PasswordInputWatcher(step)

/**
 * Shows each emitted message as a toast. It holds no state, so one object can serve every
 * collection.
 */
internal object ToastCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        CommonToast.show(value)
    }
}

/**
 * Hands each state to the activity, which switches the visible step.
 */
internal class UiStateCollector(private val activity: ResetPasswordActivity) : FlowCollector<AccountViewModel.UIState> {
    override suspend fun emit(value: AccountViewModel.UIState) {
        activity.showViewByState(value)
    }
}

/** Shows the address the code was sent to on the captcha step. */
internal class EmailCollector(private val activity: ResetPasswordActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.viewStep2.tvCaptchaTitle.text = value
    }
}

/**
 * One flag drives the spinners of all three steps.
 */
internal class LoadingCollector(private val activity: ResetPasswordActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val visibility = if (value) View.VISIBLE else View.GONE
        activity.binding.viewStep1.viewLoading.visibility = visibility
        activity.binding.viewStep2.viewLoading.visibility = visibility
        activity.binding.viewStep3.viewLoading.visibility = visibility
    }
}

/** After the captcha passes, asks the cloud to mail a reset code; the resend countdown starts on success. */
internal suspend fun sendEmailCode(activity: ResetPasswordActivity) {
    // Reads the email from the step-1 field at the time of the call, not from the view model.
    val email = activity.binding.viewStep1.viewEmailInput.getInputText()
    if (activity.accountVm.getResetVerifyCode(activity, email)) {
        activity.binding.viewStep2.tvResend.startCountDown()
    }
}

/**
 * Does nothing while the countdown runs. Otherwise it resends to the email held by the view model,
 * without the loading overlay, and restarts the countdown only if the send succeeds.
 */
internal suspend fun resendCaptcha(activity: ResetPasswordActivity, step: ViewRegisterVerifyCaptchaBinding) {
    if (step.tvResend.isCountingDown()) return
    if (activity.accountVm.getResetVerifyCode(activity, activity.accountVm.email.value, showLoading = false)) {
        step.tvResend.startCountDown()
    }
}

internal suspend fun verifyCaptcha(activity: ResetPasswordActivity, code: String) {
    // The Boolean result is not used here; the outcome reaches the screen through the view model's
    // flows.
    activity.accountVm.verifyResetCode(activity, code)
}

/** Sets the new password; on success the screen closes back to sign-in. */
internal suspend fun resetPassword(activity: ResetPasswordActivity, password: String) {
    val (success, message) = activity.accountVm.submitResetPassword(activity, password)
    if (success) {
        // Falls back to request_success when the server message is missing or empty.
        CommonToast.show(message?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.request_success))
        activity.finish()
    }
}
