/*
 * Lets the user change their password through three text inputs: the old password, the new one,
 * and the new one again. Each edit to any input re-runs refreshConfirmBtn, so the confirm button
 * is enabled only while all three are non-empty. A tap first checks the two new entries locally,
 * then, if a network is available, calls accountRepository.changePassword in a coroutine tied to
 * the activity's lifecycle. On success it starts LoginActivity with the returned value. The
 * loading overlay is shown before the request and hidden in a finally block on every path.
 */
package com.quameza.boosterpilot.features.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.databinding.ActivityAccountPasswordUpdateBinding
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.net.http.ApiException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AccountPasswordUpdateActivity : BaseActivity() {

    /**
     * Created on first access, which is the setContentView call in onCreate, so every later
     * binding use gets this same inflated layout.
     */
    private val binding: ActivityAccountPasswordUpdateBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityAccountPasswordUpdateBinding.inflate(layoutInflater)
    }
    private val accountRepository: AccountRepository by inject()

    private val trackingHelper : TrackingHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.actionBar.apply {
            setTitle(context.getString(R.string.update_password_title))
            setTitleClickCallBack { finish() }
            setOnBackClickListener { finish() }
        }
        initView()
        // Records a page view with a fixed page label each time onCreate runs, including when the
        // activity is recreated.
        trackingHelper.track(TrackingHelper.EventType.PAGE_VIEW,"修改密码页")
    }

    private fun initView() {
        // Runs before the watchers are attached so the button starts in the right state; with all
        // three inputs empty it starts disabled.
        refreshConfirmBtn()
        binding.viewInputPasswordOld.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshConfirmBtn()
            }
        })
        binding.viewInputPassword1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshConfirmBtn()
            }
        })
        binding.viewInputPassword2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshConfirmBtn()
            }
        })
        binding.ivConfirm.setOnClickListener {
            val oldPassword = binding.viewInputPasswordOld.getInputText()
            val password1 = binding.viewInputPassword1.getInputText()
            val password2 = binding.viewInputPassword2.getInputText()
            // The mismatch check comes first, so the complexity check only has to look at
            // password1, which then equals password2. For example, "abc" twice passes the first
            // check but fails checkPassword, which shows the tip for 3500 ms.
            if (password1 != password2) {
                CommonToast.show(R.string.password_inconsistent)
            } else if (!checkPassword(password1)) {
                CommonToast.show(R.string.password_input_tip, 3500)
            } else {
                lifecycleScope.launch {
                    try {
                        // If no network is available, only a toast is shown, but the finally block
                        // still calls hideLoading on an overlay that was never shown.
                        if (NetworkUtils.isNetworkAvailable(this@AccountPasswordUpdateActivity)) {
                            showLoading()

                            accountRepository.changePassword(
                                oldPassword,
                                password1,
                            ).let {
                                // Runs only if changePassword returns without throwing, and a null
                                // result is passed on as an empty string.
                                LoginActivity.start(this@AccountPasswordUpdateActivity, it ?: "")
                            }

                        } else {
                            CommonToast.show(R.string.no_network_available)
                        }
                    } catch (apiException: ApiException) {
                        // An ApiException shows its message only when that message is non-empty;
                        // any other Exception ends the attempt with no message shown.
                        if (apiException.message!!.isNotEmpty()) {
                            CommonToast.show(apiException.message!!)
                        }
                    } catch (e: Exception) {
                    } finally {
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the length is 8 to 20 inclusive and the text has at least one
     * lowercase letter, one uppercase letter and one digit. Each scan stops at its first match,
     * and the method returns false as soon as a class is missing. For example, "Abcdefg1" passes,
     * "abcdefg1" fails the uppercase scan, and "Abcdefgh" fails the digit scan.
     */
    private fun checkPassword(password: String) : Boolean{
        var lowerCase = false
        var upCase = false
        var digit  = false
        if (password.length < 8 || password.length > 20){
            return false
        }
        for(i in 0 until  password.length){
            if (Character.isLowerCase(password[i])) {
                lowerCase = true
                break
            }
        }
        if (!lowerCase){
            return false
        }

        for(i in 0 until  password.length){
            if (Character.isUpperCase(password[i])) {
                upCase = true
                break
            }
        }
        if (!upCase){
            return false
        }

        for(i in 0 until  password.length){
            if (Character.isDigit(password[i])) {
                digit = true
                break
            }
        }

        return digit
    }

    /**
     * Checks only that each input is non-empty; matching and complexity are checked later, in the
     * click handler.
     */
    private fun refreshConfirmBtn() {
        binding.ivConfirm.isEnabled =
            !(binding.viewInputPasswordOld.isEmptyInput()
                    || binding.viewInputPassword1.isEmptyInput()
                    || binding.viewInputPassword2.isEmptyInput())
    }

    private fun showLoading() {
        binding.viewLoading.isVisible = true
    }

    private fun hideLoading() {
        binding.viewLoading.isVisible = false
    }
}
