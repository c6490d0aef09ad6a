/*
 * Runs a three-step password reset screen: email entry, captcha code entry, then new password
 * entry. AccountViewModel decides the current step, and showViewByState shows only the matching
 * step view and logs a page view for it. Each step's button first checks the input on the device,
 * then launches a coroutine that calls sendEmailCode, resendCaptcha, verifyCaptcha or
 * resetPassword with this activity. Both back paths ask the view model first, and the activity
 * finishes only when onBack returns null. onCreate registers the flow observers before it sets up
 * the three step views.
 */
package com.quameza.boosterpilot.features.account

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.databinding.ActivityResetPasswordBinding
import com.quameza.boosterpilot.databinding.ViewRegisterInputPasswordBinding
import com.quameza.boosterpilot.features.account.AccountViewModel.UIState
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.login.CaptchaDialog
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.launchOnStarted
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

/**
 * 密码重置界面
 */
class ResetPasswordActivity : BaseActivity() {
    private val trackingHelper: TrackingHelper by inject()

    /**
     * Inflated on first access under a lock, and internal so module code handed this activity can
     * reach the step views.
     */
    internal val binding: ActivityResetPasswordBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityResetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Holds the open captcha dialog so a repeated tap cannot stack a second one, and is reset to
     * null by the dialog's onDismiss.
     */
    private var captchaDialog: CaptchaDialog? = null
    internal val accountVm by viewModel<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any step view is configured, because setContentView attaches the lazily
        // inflated binding as the window content.
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so the callback is removed on destroy;
        // system back and the action bar arrow share handleBackPress.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        binding.actionBar.setOnBackClickListener { handleBackPress() }

        registerObservers()
        initViewStep1()
        initViewStep2()
        initViewStep3()
    }

    /**
     * Any non-null result from onBack means the view model consumed the press and the activity
     * stays open; only null falls through to finish.
     */
    private fun handleBackPress() {
        // 如果viewModel处理完毕，那么后续的逻辑不应该再执行
        if (accountVm.onBack() != null) {
            return
        }

        finish()
    }

    /**
     * 第一阶界面初始化, 进行邮箱输入
     */
    private fun initViewStep1() {
        binding.viewStep1.run {
            tvAgreement.visibility = View.GONE
            ivAgreement.visibility = View.GONE

            (ivConfirmEmail.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.d_48dp)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.d_11dp)
            }

            viewEmailInput.addTextChangedListener(EmailInputWatcher(this))
            tvTitle.text = getString(R.string.forget_password_title)
            // The button starts enabled only if the email field already holds text when the view
            // is set up.
            ivConfirmEmail.isEnabled = !viewEmailInput.isEmptyInput()
            ivConfirmEmail.setOnClickListener {
                // Ignores taps while a captcha dialog is on screen.
                if (captchaDialog?.isShowing == true) {
                    return@setOnClickListener
                }

                // A bad format shows a toast and returns before tracking, so no click event and no
                // captcha follow.
                if (isValidEmailFormat(binding.viewStep1.viewEmailInput.getInputText()) == false) {
                    CommonToast.show(R.string.invalid_email)
                    return@setOnClickListener
                }

                trackingHelper.track(
                    eventType = TrackingHelper.EventType.BUTTON_CLICK,
                    pageName = "忘记密码-输入邮箱页",
                    "button_name" to "点击下一步",
                )

                // sendEmailCode runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before it completes.
                captchaDialog = CaptchaDialog(
                    context = this@ResetPasswordActivity,
                    onVerified = { lifecycleScope.launch { sendEmailCode(this@ResetPasswordActivity) } },
                    onDismiss = { captchaDialog = null }
                ).also { it.show() }
            }
        }
    }

    /**
     * 第二阶界面初始化, 进行验证码输入
     */
    private fun initViewStep2() {
        binding.viewStep2.run {
            tvTitle.text = getString(R.string.forget_password_title)
            ivConfirmVerifyCode.isEnabled = false

            // 监听输入变化设置按钮状态
            viewCaptchaInput.setOnCodeChangedListener { inputCode ->
                this.ivConfirmVerifyCode.isEnabled = inputCode.length == 6
            }

            tvResend.setOnClickListener {
                lifecycleScope.launch {
                    resendCaptcha(this@ResetPasswordActivity, binding.viewStep2)
                }
            }

            binding.viewStep2.ivConfirmVerifyCode.setOnClickListener {
                // The code is read at click time, before the coroutine starts, so later edits do
                // not change what is verified.
                val inputCode = binding.viewStep2.viewCaptchaInput.getCode()
                lifecycleScope.launch {
                    verifyCaptcha(this@ResetPasswordActivity, inputCode)
                }

                trackingHelper.track(
                    eventType = TrackingHelper.EventType.BUTTON_CLICK,
                    pageName = "忘记密码-输入验证码页",
                    "button_name" to "点击下一步",
                )
            }
        }
    }

    private fun initViewStep3() {
        binding.viewStep3.run {
            tvTitle.text = getString(R.string.forget_password_title)
            tvInputPasswordTitle.visibility = View.GONE
            (ivConfirmPassword.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.d_27dp)
            }
            // The button starts enabled only when both password fields already hold text.
            ivConfirmPassword.isEnabled = (viewInputPassword1.isEmptyInput() == false) && (viewInputPassword2.isEmptyInput() == false)

            viewInputPassword1.setHintText(getString(R.string.new_password_input_hint_1))
            viewInputPassword2.setHintText(getString(R.string.new_password_input_hint_2))
            viewInputPassword1.addTextChangedListener(PasswordInputWatcher(this))
            viewInputPassword2.addTextChangedListener(PasswordConfirmWatcher(this))

            ivConfirmPassword.setOnClickListener { onPasswordSubmit(this) }
        }
    }

    /**
     * The checks run in order: the two fields must match, then the first must pass checkPassword.
     * For example, "Abc12345" twice passes, while "abc12345" twice fails for lack of an uppercase
     * letter. Only after both checks pass does it launch resetPassword and log the click.
     */
    private fun onPasswordSubmit(binding: ViewRegisterInputPasswordBinding) {
        val inputPassword1 = binding.viewInputPassword1.getInputText()
        val inputPassword2 = binding.viewInputPassword2.getInputText()
        if (inputPassword1 != inputPassword2) {
            CommonToast.show(R.string.password_inconsistent)
            return
        }

        if (this.checkPassword(inputPassword1) == false) {
            CommonToast.show(R.string.password_input_tip, durationMillis = 3500)
            return
        }

        lifecycleScope.launch {
            resetPassword(this@ResetPasswordActivity, inputPassword1)
        }

        trackingHelper.track(
            eventType = TrackingHelper.EventType.BUTTON_CLICK,
            pageName = "忘记密码-输入密码页",
            "button_name" to "点击完成",
        )
    }

    // 检查邮箱格式是否合法
    private fun isValidEmailFormat(email: String): Boolean {
        if (email.isEmpty()) {
            return false
        }

        val emailPattern = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
        val pattern: Pattern = Pattern.compile(emailPattern)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    // 检查密码是否合法
    // 密码必须大于等于8小于等于20个字符，且至少包含一个大写字母、一个小写字母和一个数字的组合密码。
    private fun checkPassword(password: String): Boolean {
        // These are Unicode character checks, so non-ASCII letters also count toward the rule.
        val hasLowercase = password.any { it.isLowerCase() }
        val hasUppercase = password.any { it.isUpperCase() }
        val hasDigit = password.any { it.isDigit() }

        // For example, "Passw0rd" has length 8 and one character of each kind, so it passes; a
        // valid mix of 21 characters fails on length.
        return password.length in 8..20 && hasLowercase && hasUppercase && hasDigit
    }

    private fun registerObservers() {
        // Each collect suspends while its flow runs, so every flow gets its own launch; otherwise
        // the later collectors would never start.
        launchOnStarted { accountVm.toast.collect(ToastCollector) }
        launchOnStarted { accountVm.uiState.collect(UiStateCollector(this@ResetPasswordActivity)) }
        launchOnStarted { accountVm.email.collect(EmailCollector(this@ResetPasswordActivity)) }
        launchOnStarted { accountVm.loading.collect(LoadingCollector(this@ResetPasswordActivity)) }
    }

    /**
     * Exactly one step view is left visible; any other state hides all three.
     */
    internal fun showViewByState(newState: UIState) {
        binding.viewStep1.root.visibility = if (newState == UIState.INPUT_EMAIL) View.VISIBLE else View.GONE
        binding.viewStep2.root.visibility = if (newState == UIState.VERIFY_CAPTCHA) View.VISIBLE else View.GONE
        binding.viewStep3.root.visibility = if (newState == UIState.INPUT_PASSWORD) View.VISIBLE else View.GONE

        when (newState) {
            UIState.INPUT_EMAIL -> {
                trackingHelper.track(
                    eventType = TrackingHelper.EventType.PAGE_VIEW,
                    pageName = "忘记密码-输入邮箱页"
                )
            }
            UIState.VERIFY_CAPTCHA -> {
                // The captcha field is cleared on every entry to this step, so a code typed
                // earlier is not carried over.
                binding.viewStep2.viewCaptchaInput.clearCode()
                trackingHelper.track(
                    eventType = TrackingHelper.EventType.PAGE_VIEW,
                    pageName = "忘记密码-输入验证码页"
                )
            }
            UIState.INPUT_PASSWORD -> {
                trackingHelper.track(
                    eventType = TrackingHelper.EventType.PAGE_VIEW,
                    pageName = "忘记密码-输入密码页"
                )
            }
        }
    }
}
