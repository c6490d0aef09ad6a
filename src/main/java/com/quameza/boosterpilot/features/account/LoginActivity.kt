/*
 * Drives the email and password sign-in screen. Text watchers keep the login button enabled only
 * while both inputs are non-empty. The button's click runs a chain of gates (privacy dialog
 * accepted, no load in progress, agreement ticked, email format) before a coroutine calls the
 * account repository. On success the task is cleared and the main screen starts; an ApiException
 * with code 40030 instead opens a region dialog that keeps the credentials and retries login with
 * the chosen country code. A toast passed in the intent is shown on the first resume after
 * creation or a new intent.
 */
package com.quameza.boosterpilot.features.account

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.databinding.ActivityLoginBinding
import com.quameza.boosterpilot.features.main.ui.MainActivity
import com.quameza.boosterpilot.features.main.ui.PrivacyDialog
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.component.NoUnderlineClickableSpan
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.common.VibratorHelper
import com.quameza.boosterpilot.utils.net.http.ApiException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Objects
import java.util.regex.Pattern

class LoginActivity : BaseActivity() {
    /**
     * Set in onCreate and onNewIntent and cleared by onResume, so the toast extra is read only on
     * the first resume after a fresh intent, not on every return to the screen.
     */
    private var isFromOnCreateOrNewIntent = false
    /**
     * Holds the running shake so a new tap can cancel it and onDestroy can stop it.
     */
    private var animator: ValueAnimator? = null
    private val binding: ActivityLoginBinding by lazy { ActivityLoginBinding.inflate(layoutInflater) }
    private val accountRepository: AccountRepository by inject()
    private val trackingHelper: TrackingHelper by inject()
    private var regionSelectDialog: RegionSelectDialog? = null
    /**
     * Credentials are held only while the region dialog exists; its dismiss listener clears both.
     */
    private var pendingLoginEmail: String? = null // 保存待登录的邮箱
    private var pendingLoginPassword: String? = null // 保存待登录的密码
    private val vibratorHelper by lazy { VibratorHelper(this) }

    private fun hideLoading() {
        // runOnUiThread lets these be called from any thread; the overlay's visibility also serves
        // as the busy flag that the login click handler checks.
        runOnUiThread { binding.viewLoading.visibility = View.GONE }
    }

    private fun showLoading() {
        runOnUiThread { binding.viewLoading.visibility = View.VISIBLE }
    }

    private fun isValidEmailFormat(email: String): Boolean {
        if (email.isEmpty()) {
            return false
        }
        val emailRegex = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
        val pattern = Pattern.compile(emailRegex)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * regionCode is null on the first attempt and a country code on the retry from the region
     * dialog.
     */
    private fun login(email: String, password: String, regionCode: String? = null) {
        lifecycleScope.launch {
            try {
                // Returning here skips showLoading, but the finally block still calls hideLoading.
                if (!NetworkUtils.isNetworkAvailable(this@LoginActivity)) {
                    CommonToast.show(R.string.no_network_available)
                    return@launch
                }
                showLoading()
                val loginResult = accountRepository.login(email, password, regionCode)
                // A null result or isLogin false leaves the user on this screen with no message.
                if (loginResult?.isLogin == true) {
                    // 跳转到主页
                    val intent = Intent(this@LoginActivity, MainActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK removes this activity and everything below it,
                        // so Back does not return to login.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            } catch (e: ApiException) {
                // 40030：弹出地区选择后重新登录
                if (e.code == 40030) {
                    // Passes the credentials on so the dialog can retry the same login with a
                    // region.
                    showRegionSelectDialog(email, password)
                } else if (e.message?.isNotEmpty() == true) {
                    // Other API errors show the server message only when it is non-empty.
                    CommonToast.show(e.message)
                }
            } catch (e: Exception) {
                // 其他异常忽略
            } finally {
                // Runs after success, errors and the no-network return alike, so the overlay does
                // not stay visible.
                hideLoading()
            }
        }
    }


    /**
     * 播放协议复选框左右晃动动画
     */
    private fun playAgreementCheckedAnimation() {
        // Cancelling first lets repeated taps restart the shake from the current offset instead of
        // stacking animators.
        animator?.cancel()
        // Keyframes start at the current offset, swing between -20 and 20 pixels, and settle at 0.
        animator = ValueAnimator.ofInt(
            binding.ivAgreement.translationX.toInt(),
            -20,
            20,
            -20,
            20,
            -20,
            0
        ).apply {
            // With DecelerateInterpolator the early swings pass quickly and the last ones slow
            // down within the 500 ms.
            duration = 500 // 500ms动画时长
            interpolator = DecelerateInterpolator()

            // 添加更新监听器，实时更新View的X坐标
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.ivAgreement.translationX = value.toFloat()
                binding.tvAgreement.translationX = value.toFloat() // 文字同步抖动
            }

            // 动画结束后重置位置（避免偏移）
            addListener(object : AnimatorListenerAdapter() {
                // Clears both offsets when the animation ends, so the checkbox and text come back
                // to rest.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    binding.ivAgreement.translationX = 0f
                    binding.tvAgreement.translationX = 0f
                }
            })

            start()
        }
    }

    private fun showRegionSelectDialog(email: String, password: String) {
        // Stored even when the dialog is already open, so a repeated 40030 retries with the latest
        // values.
        pendingLoginEmail = email
        pendingLoginPassword = password
        if (regionSelectDialog?.isShowing == true) return
        val dialog = RegionSelectDialog(
            context = this@LoginActivity,
            onRegionSelectorClick = {
                val intent = RegionSelectActivity.createIntent(this@LoginActivity)
                intent.putExtra("init_selected_region", it?.countryCode ?: LanguageManager.currentCountry.value)
                regionSelectLauncher.launch(intent)
            },
            onRegionConfirmed = { selectedRegion ->
                // 调用login方法，传入地区参数
                pendingLoginEmail?.let { email ->
                    pendingLoginPassword?.let { password ->
                        regionSelectDialog?.dismiss()
                        // The dialog is dismissed first, which clears the pending fields through
                        // the dismiss listener, but email and password were already captured by
                        // these let blocks; another 40030 on the retry opens a new dialog.
                        login(email, password, selectedRegion.countryCode)
                    }
                }
            },
            onCancelListener = {
                regionSelectDialog?.dismiss()
            },
            trackingHelper = trackingHelper
        )
        // Any way of dismissing resets the reference and drops the stored credentials.
        dialog.setOnDismissListener { regionSelectDialog = null; pendingLoginEmail = null; pendingLoginPassword = null }
        dialog.show()
        // The isShowing check above relies on this reference to avoid opening a second dialog.
        regionSelectDialog = dialog
    }


    // 注册地区选择的回调Launcher
    private val regionSelectLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result with a non-null region reaches the dialog; if the dialog is
            // already gone the null-safe call does nothing.
            val selectedRegion = RegionSelectActivity.getSelectedRegion(result.data)
            if (selectedRegion != null) {
                regionSelectDialog?.updateSelectedRegion(selectedRegion)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks that the next onResume should consume the toast extra.
        isFromOnCreateOrNewIntent = true
        setContentView(binding.root)
        // Sets the initial enabled state before any text watcher has fired.
        refreshLoginBtn()
        setupAgreementTextView()
        setClickListener()

        // Every click handler below returns early until PrivacyDialog.isAccepted is true.
        PrivacyDialog.tryShow(this)
        trackingHelper.track(TrackingHelper.EventType.PAGE_VIEW, "登录页")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running shake so its listeners stop moving views after destruction.
        animator?.cancel()
        animator = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes onResume read the new intent's toast extra instead of the original one.
        setIntent(intent)
        isFromOnCreateOrNewIntent = true
        // Only a true extra ticks the agreement; false leaves the current state unchanged.
        intent.getBooleanExtra(EXTRA_PRIVACY_CHECKED, false).let {
            if (it) {
                binding.ivAgreement.isSelected = true
                refreshLoginBtn()
            }
        }
    }

    /**
     * Toggles the agreement; the login button is not refreshed because its enabled state depends
     * only on the two inputs.
     */
    fun onOtherAreaClicked() {
        binding.ivAgreement.isSelected = !binding.ivAgreement.isSelected
    }

    override fun onResume() {
        super.onResume()
        if (isFromOnCreateOrNewIntent) {
            intent.getStringExtra(EXTRA_TOAST)?.let { if (it.isNotEmpty()) CommonToast.show(it) }
            // Overwriting with an empty string keeps the message from showing again, since the
            // empty check above skips it.
            intent.putExtra(EXTRA_TOAST, "")
            isFromOnCreateOrNewIntent = false
        }
    }

    /**
     * Picks the Chinese or default policy page from LanguageManager.isZhLang.
     */
    fun openPrivacyPolicy() {
        startActivity(
            Intent(Intent.ACTION_VIEW, if (LanguageManager.isZhLang())
                "https://vendor.example/cn/app-privacy-policy/".toUri() else
                "https://vendor.example/app-privacy-policy/".toUri())
        )
    }

    fun openServiceAgreement() {
        startActivity(
            Intent(Intent.ACTION_VIEW, if (LanguageManager.isZhLang())
                "https://www.vendor.example/cn/app-terms-of-service/".toUri() else
                "https://www.vendor.example/app-terms-of-service/".toUri())
        )
    }

    fun refreshLoginBtn() {
        // Agreement and email format are not checked here; they are enforced at click time, where
        // the button reacts with a shake or a toast.
        binding.ivLogin.isEnabled = !binding.viewEmailInput.isEmptyInput() && !binding.viewPasswordInput.isEmptyInput()
    }

    fun setClickListener() {
        binding.run {
            ivLogin.setOnClickListener {
                // Taps are ignored without any feedback until the privacy dialog has been
                // accepted.
                if (!PrivacyDialog.isAccepted(this@LoginActivity)) return@setOnClickListener
                // Guards against a second submit while a login request is in flight.
                if (viewLoading.visibility == View.VISIBLE) return@setOnClickListener
                if (!ivAgreement.isSelected) {
                    // An unticked agreement gives a vibration of 100 plus the shake instead of a
                    // login attempt.
                    vibratorHelper.vibrate(100)

                    playAgreementCheckedAnimation()
                    return@setOnClickListener
                }

                val email = viewEmailInput.getInputText()
                if (!isValidEmailFormat(email)) {
                    CommonToast.show(R.string.invalid_email)
                    return@setOnClickListener
                }
                val password = viewPasswordInput.getInputText()
                // login only launches a coroutine and returns, so the click is tracked before the
                // request finishes.
                this@LoginActivity.login(email, password)
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK,
                    "登录页",
                    "button_name" to "点击登录"
                )
            }
            tvRegister.setOnClickListener {
                if (!PrivacyDialog.isAccepted(this@LoginActivity)) return@setOnClickListener
                startActivity(Intent(this@LoginActivity, AccountRegisterActivity::class.java).apply {
                    // Passes the current checkbox state under the agreement_checked key.
                    putExtra("agreement_checked", binding.ivAgreement.isSelected)
                })
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK,
                    "登录页",
                    "button_name" to "点击注册账号"
                )
            }
            tvForgetPassword.setOnClickListener {
                if (!PrivacyDialog.isAccepted(this@LoginActivity)) return@setOnClickListener
                startActivity(Intent(this@LoginActivity, ResetPasswordActivity::class.java))
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK,
                    "登录页",
                    "button_name" to "点击忘记密码"
                )
            }
            // Both watchers recompute the button state after every edit.
            viewEmailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    refreshLoginBtn()
                }
            })
            viewPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    refreshLoginBtn()
                }
            })
        }
    }

    fun setupAgreementTextView() {
        binding.run {
            // Checkbox taps toggle the agreement through onOtherAreaClicked, behind the privacy
            // check.
            ivAgreement.setOnClickListener {
                if (!PrivacyDialog.isAccepted(this@LoginActivity)) return@setOnClickListener
                onOtherAreaClicked()
            }
            tvAgreement.let { textView ->
                val spanned = Html.fromHtml(textView.context.getString(R.string.agreement_text), Html.FROM_HTML_MODE_LEGACY)
                // The cast relies on Html.fromHtml returning a Spannable.
                val spannable = spanned as Spannable
                val linkColor = getColor(R.color.color_text_main_black)
                spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
                    val start = spannable.getSpanStart(it)
                    val end = spannable.getSpanEnd(it)
                    val url = it.url
                    // Removing the original span keeps the default URL handling from opening the
                    // raw href.
                    spannable.removeSpan(it)
                    spannable.setSpan(
                        NoUnderlineClickableSpan(Objects.requireNonNull(textView.context), {
                            if (url.startsWith("service://")) openServiceAgreement() else if (url.startsWith("policy://")) openPrivacyPolicy()
                        }, textColor = linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannable
                // LinkMovementMethod is needed for the click spans to receive taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                // Highlight color 0 hides the background drawn behind a pressed link.
                textView.highlightColor = 0
                // Lets a tap on the text itself toggle the agreement, behind the same privacy
                // check.
                textView.setOnClickListener {
                    if (!PrivacyDialog.isAccepted(this@LoginActivity)) return@setOnClickListener
                    onOtherAreaClicked()
                }
            }
        }
    }

    companion object {
        const val EXTRA_TOAST = "toast_message"
        const val EXTRA_PRIVACY_CHECKED = "privacy_checked"

        /**
         * Clears the task, so a fresh login screen replaces the whole back stack and shows the
         * toast on its first resume.
         */
        fun start(context: Context, toastMessage: String = "") {
            context.startActivity(
                Intent(context, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(EXTRA_TOAST, toastMessage)
                })
        }

        /**
         * Adds no task flags, so whether an existing instance is reused depends on the activity's
         * declared launch mode; if it arrives through onNewIntent, a true privacyAgreed ticks the
         * agreement.
         */
        fun startWithSingleTask(context: Context, privacyAgreed: Boolean = false, toastMessage: String = "") {
            context.startActivity(
                Intent(context, LoginActivity::class.java).apply {
                    putExtra(EXTRA_TOAST, toastMessage)
                    putExtra(EXTRA_PRIVACY_CHECKED, privacyAgreed)
                })
        }
    }
}
