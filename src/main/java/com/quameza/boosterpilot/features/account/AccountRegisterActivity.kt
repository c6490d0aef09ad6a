/*
 * Runs a three-step sign-up screen whose visible step follows AccountViewModel.uiState: email and
 * region first, then the mailed code, then the password. The region comes either from a
 * RegionSelectActivity result or from the view model's default for the app's current country. It
 * is kept in region and sent with every code request. The email step opens a CaptchaDialog, and
 * passing it triggers the code request. All server calls go through accountVm inside
 * lifecycleScope, while the toast, email, loading and state flows are collected only while the
 * screen is started. Back asks the view model to step back and closes the screen only when onBack
 * returns null.
 */
package com.quameza.boosterpilot.features.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityRegisterBinding
import com.quameza.boosterpilot.features.account.AccountViewModel.UIState
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.login.CaptchaDialog
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.launchOnStarted
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 注册界面: email and region, slide captcha, mailed code, password (AccountViewModel's register
 * steps). LoginActivity starts it with "agreement_checked"; a finished registration returns to
 * sign-in with the server's message.
 */
class AccountRegisterActivity : BaseActivity() {

    /**
     * Lazy, so the layout inflates on first access, which happens in setContentView.
     */
    private val binding by lazy { ActivityRegisterBinding.inflate(layoutInflater) }
    private val accountVm by viewModel<AccountViewModel>()
    private var captchaDialog: CaptchaDialog? = null
    /**
     * While this is null, code requests send an empty country code.
     */
    private var region: RegionItem? = null

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires. A
     * result that is not OK, or that carries no region, leaves the current region unchanged.
     */
    private val regionSelectLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            RegionSelectActivity.getSelectedRegion(result.data)?.let(::showRegion)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The back button in the action bar goes through this same dispatcher, so both back paths
        // share the view model's step-back logic.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (accountVm.onBack() == null) finish()
            }
        })
        binding.actionBar.setOnBackClickListener { onBackPressedDispatcher.onBackPressed() }
        initEmailStep()
        initCaptchaStep()
        initPasswordStep()
        launchOnStarted { accountVm.toast.collect { CommonToast.show(it) } }
        launchOnStarted { accountVm.email.collect { binding.viewStep2.tvCaptchaTitle.text = it } }
        launchOnStarted { accountVm.uiState.collect(::showViewByState) }
        // One loading flag drives the spinners of all three steps, so whichever step is showing
        // reflects it.
        launchOnStarted {
            accountVm.loading.collect {
                val visibility = if (it) View.VISIBLE else View.GONE
                binding.viewStep1.viewLoading.visibility = visibility
                binding.viewStep2.viewLoading.visibility = visibility
                binding.viewStep3.viewLoading.visibility = visibility
            }
        }
        // Asks for the default region only when none is set yet; a null answer leaves the region
        // field empty.
        lifecycleScope.launch {
            if (region == null) accountVm.getDefaultRegion(LanguageManager.currentCountry.value)?.let(::showRegion)
        }
    }

    private fun showRegion(item: RegionItem) {
        region = item
        binding.viewStep1.tvRegion.text = item.getDisplayName()
    }

    private fun initEmailStep() = binding.viewStep1.run {
        tvTitle.text = getString(R.string.register_account)
        gpRegion.visibility = View.VISIBLE
        // The agreement tick carries over from LoginActivity, and the confirm handler refuses to
        // continue while it is unticked.
        ivAgreement.isSelected = intent.getBooleanExtra("agreement_checked", false)
        ivAgreement.setOnClickListener { ivAgreement.isSelected = !ivAgreement.isSelected }
        viewRegion.setOnClickListener {
            val intent = RegionSelectActivity.createIntent(this@AccountRegisterActivity)
            intent.putExtra("init_selected_region", region?.countryCode ?: LanguageManager.currentCountry.value)
            regionSelectLauncher.launch(intent)
        }
        viewEmailInput.addTextChangedListener(EmailInputWatcher(this))
        // Sets the starting enabled state, since the watcher only reacts to later edits.
        ivConfirmEmail.isEnabled = !viewEmailInput.isEmptyInput()
        ivConfirmEmail.setOnClickListener {
            // Returns without feedback in two cases: a captcha dialog is already open, which keeps
            // a second one from stacking, or the agreement is not ticked.
            if (captchaDialog?.isShowing == true || !ivAgreement.isSelected) return@setOnClickListener
            val email = viewEmailInput.getInputText()
            if (!isValidEmailFormat(email)) {
                CommonToast.show(R.string.invalid_email)
                return@setOnClickListener
            }
            // The dialog is kept in the field so the guard above can see it, and onDismiss clears
            // it so a later tap can open a new one.
            captchaDialog = CaptchaDialog(
                context = this@AccountRegisterActivity,
                onVerified = {
                    lifecycleScope.launch {
                        // Starts the resend countdown only when the view model reports that a code
                        // was sent; the move to the next step comes through uiState instead.
                        if (accountVm.getVerifyCode(this@AccountRegisterActivity, email, region?.countryCode ?: "")) {
                            binding.viewStep2.tvResend.startCountDown()
                        }
                    }
                },
                onDismiss = { captchaDialog = null }
            ).also { it.show() }
        }
    }

    private fun initCaptchaStep() = binding.viewStep2.run {
        tvTitle.text = getString(R.string.register_account)
        ivConfirmVerifyCode.isEnabled = false
        // Confirm stays disabled until exactly six characters have been entered.
        viewCaptchaInput.setOnCodeChangedListener { ivConfirmVerifyCode.isEnabled = it.length == 6 }
        tvResend.setOnClickListener {
            // Ignored while the countdown runs. A resend uses the email held by the view model
            // rather than the input field, and it shows no loading overlay.
            if (tvResend.isCountingDown()) return@setOnClickListener
            lifecycleScope.launch {
                val sent = accountVm.getVerifyCode(
                    this@AccountRegisterActivity, accountVm.email.value, region?.countryCode ?: "", showLoading = false
                )
                if (sent) tvResend.startCountDown()
            }
        }
        ivConfirmVerifyCode.setOnClickListener {
            val code = viewCaptchaInput.getCode()
            // The outcome reaches the screen through the view model's state and toast flows.
            lifecycleScope.launch { accountVm.verifyCode(this@AccountRegisterActivity, code) }
        }
    }

    private fun initPasswordStep() = binding.viewStep3.run {
        tvTitle.text = getString(R.string.register_account)
        ivConfirmPassword.isEnabled = false
        viewInputPassword1.addTextChangedListener(PasswordInputWatcher(this))
        viewInputPassword2.addTextChangedListener(PasswordConfirmWatcher(this))
        ivConfirmPassword.setOnClickListener {
            val password1 = viewInputPassword1.getInputText()
            val password2 = viewInputPassword2.getInputText()
            // The mismatch check comes first, so two different weak passwords show the mismatch
            // message rather than the strength tip.
            when {
                password1 != password2 -> CommonToast.show(R.string.password_inconsistent)
                !checkPassword(password1) -> CommonToast.show(R.string.password_input_tip, durationMillis = 3500)
                else -> lifecycleScope.launch {
                    val (success, message) = accountVm.submitPassword(this@AccountRegisterActivity, password1)
                    // Passes the server's message, or an empty string when there is none, to the
                    // sign-in screen.
                    if (success) LoginActivity.start(this@AccountRegisterActivity, message ?: "")
                }
            }
        }
    }

    private fun showViewByState(state: UIState) {
        // Exactly one step is visible for each of the three states; a state matching none of them
        // hides all three.
        binding.viewStep1.root.visibility = if (state == UIState.INPUT_EMAIL) View.VISIBLE else View.GONE
        binding.viewStep2.root.visibility = if (state == UIState.VERIFY_CAPTCHA) View.VISIBLE else View.GONE
        binding.viewStep3.root.visibility = if (state == UIState.INPUT_PASSWORD) View.VISIBLE else View.GONE
        // Clears the code boxes every time step 2 appears, so coming back or resending starts from
        // blank.
        if (state == UIState.VERIFY_CAPTCHA) binding.viewStep2.viewCaptchaInput.clearCode()
    }

    private fun isValidEmailFormat(email: String) =
        email.matches(Regex("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"))

    // 8 to 20 characters with an upper-case letter, a lower-case letter and a digit, as for a reset.
    private fun checkPassword(password: String) =
        password.length in 8..20 && password.any { it.isLowerCase() } &&
            password.any { it.isUpperCase() } && password.any { it.isDigit() }
}
