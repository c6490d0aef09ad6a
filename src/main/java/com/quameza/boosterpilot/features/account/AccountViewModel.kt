/*
 * Drives a three-step email flow (enter email, enter code, set password) used for both
 * registration and password reset, and exposes its progress as observable state. Every network
 * method first checks connectivity, sets the loading flag, calls the repository, and clears
 * loading in a finally block. A successful step saves a token or the email in a private field,
 * advances uiState, and shows any server message as a toast. The steps must run in order, because
 * each one reads what the step before it saved: getVerifyCode, verifyCode, submitPassword for
 * registration, and getResetVerifyCode, verifyResetCode, submitResetPassword for reset.
 */
package com.quameza.boosterpilot.features.account

import android.content.Context
import androidx.lifecycle.ViewModel
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.utils.common.NetworkUtils
import com.quameza.boosterpilot.utils.net.http.AccountCall
import com.quameza.boosterpilot.utils.net.http.ApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AccountViewModel(private val repository: AccountRepository) : ViewModel() {
    // UI状态 (这一部分通常用于控制一个多步骤的UI流程，比如注册或忘记密码界面)
    enum class UIState {
        INPUT_EMAIL,        // 初始状态，提示用户输入邮箱获取验证码
        VERIFY_CAPTCHA,     // 已发送验证码，等待用户输入验证码
        INPUT_PASSWORD      // 验证码已通过，提示用户输入新密码
    }

    /**
     * Starts at INPUT_EMAIL and is changed only by the code-request methods, the code-verify
     * methods and onBack. The submit methods leave it unchanged.
     */
    private val _uiState = MutableStateFlow(UIState.INPUT_EMAIL)
    val uiState: StateFlow<UIState> = _uiState

    /**
     * Set only after a code request succeeds. verifyResetCode sends this value, so reset
     * verification relies on getResetVerifyCode having run first.
     */
    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email

    // Loading state
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    // Toast messages
    // Toast消息事件流
    // 使用 MutableSharedFlow 来发送一次性事件（比如Toast消息），这适用于UI不需要持久保存的消息
    private val _toast = MutableSharedFlow<String>()
    /**
     * Created with no replay, so a message emitted while nothing is collecting is dropped rather
     * than shown later.
     */
    val toast: SharedFlow<String> = _toast

    // Pending tokens
    private var mTempToken = ""
    /**
     * Each token is filled by one step and read by the next: registrationToken goes to verifyCode,
     * setPwdToken goes to submitPassword, and mTempToken goes to submitResetPassword. A missing
     * response field leaves the token as "", and that value is still sent.
     */
    private var mPendingSetPwdToken = ""
    private var mPendingRegistrationToken = ""

    // Navigation helper
    fun onBack(): UIState? {
        // Moves back one step, for example from INPUT_PASSWORD to VERIFY_CAPTCHA. At INPUT_EMAIL
        // it returns null and leaves the state as it is. Saved tokens are not cleared.
        val prev = when (_uiState.value) {
            UIState.INPUT_PASSWORD -> UIState.VERIFY_CAPTCHA
            UIState.VERIFY_CAPTCHA -> UIState.INPUT_EMAIL
            UIState.INPUT_EMAIL -> null  // Already at first state
        }
        prev?.let { _uiState.value = it }
        return prev
    }

    /**
     * Returns the first enabled region whose country code matches without regard to case, so "us"
     * matches "US". A null response, no match, or an error all give null. Cancellation is rethrown
     * so it still reaches the caller.
     */
    suspend fun getDefaultRegion(countryCode: String) : RegionItem? {
        try {
            val resp = repository.getRegions()
            return resp?.regions?.firstOrNull { it.enabled && it.countryCode.equals(countryCode, ignoreCase = true) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Makes two calls: first it gets a challenge token for the email and region, then it requests
     * the code with that token. With showLoading false no spinner appears, but the finally block
     * still sets loading to false.
     */
    suspend fun getVerifyCode(context: Context, email: String, region: String, showLoading: Boolean = true) : Boolean {
        try {
            // Check network first
            if (!NetworkUtils.isNetworkAvailable(context)) {
                _toast.emit(context.getString(R.string.no_network_available))
                return false
            }

            if (showLoading) _loading.value = true
            val challengeResp = repository.registerChallenge(email, region)
            val challengeToken = challengeResp?.challengeToken ?: ""
            val resp = repository.getVerifyCode(challengeToken)

            // Move to next state
            _email.value = email
            // Reached only after both repository calls return without throwing, so a failed
            // request stays on INPUT_EMAIL.
            _uiState.value = UIState.VERIFY_CAPTCHA

            // Show server message if any
            resp.message?.takeIf { it.isNotEmpty() }?.let {
                _toast.emit(it)
            }

            // Store registration token for verifyCode
            mPendingRegistrationToken = (resp.data as AccountCall.GetVerifyCodeResponseV2?)?.registrationToken ?: ""
            return true
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
            return false
        } catch (e: Exception) {
            return false
        } finally {
            _loading.value = false
        }
    }

    /**
     * Returns nothing, so the caller sees success only through uiState moving to INPUT_PASSWORD.
     * Any error leaves the flow on VERIFY_CAPTCHA.
     */
    suspend fun verifyCode(context: Context, code: String) {
        try {
            // Check network first
            if (!NetworkUtils.isNetworkAvailable(context)) {
                _toast.emit(context.getString(R.string.no_network_available))
                return
            }

            _loading.value = true
            val resp = repository.verifyCode(mPendingRegistrationToken, code)

            // Extract setPwdToken
            mPendingSetPwdToken = (resp.data as AccountCall.VerifyCodeResponseV2?)?.token ?: ""

            // Move to next state
            _uiState.value = UIState.INPUT_PASSWORD

            resp.message?.takeIf { it.isNotEmpty() }?.let {
                _toast.emit(it)
            }
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
        } catch (e: Exception) {
        } finally {
            _loading.value = false
        }
    }

    /**
     * Returns (true, server message) on success and (false, "") on any failure. Both an offline
     * check and an API error also post a toast. uiState does not change either way.
     */
    suspend fun submitPassword(context: Context, password: String) : Pair<Boolean, String?> {
        try {
            // Check network first
            if (!NetworkUtils.isNetworkAvailable(context)) {
                _toast.emit(context.getString(R.string.no_network_available))
                return Pair(false, "")
            }

            _loading.value = true
            val resp = repository.submitPassword(mPendingSetPwdToken, password)

            // Return success with the server message
            return Pair(true, resp.message)
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
            return Pair(false, "")
        } catch (e: Exception) {
        } finally {
            _loading.value = false
        }

        // Reached only when an exception other than ApiException was caught.
        return Pair(false, "")
    }

    // Reset password methods
    suspend fun verifyResetCode(context: Context, code: String) {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                _toast.emit(context.getString(R.string.no_network_available))
                return
            }

            _loading.value = true
            // Sends the stored email along with the code, not a token as the registration flow
            // does.
            val resp = repository.verifyResetCode(_email.value, code)

            // Kept apart from the registration tokens so the two flows do not overwrite each
            // other's state.
            mTempToken = (resp.data as AccountCall.VerifyCodeResponse?)?.token ?: ""
            _uiState.value = UIState.INPUT_PASSWORD
            resp.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
        } catch (e: Exception) {
        } finally {
            _loading.value = false
        }
    }

    /**
     * Needs one repository call, unlike registration, which first gets a challenge token. Like
     * getVerifyCode, it advances only when the call succeeds.
     */
    suspend fun getResetVerifyCode(context: Context, email: String, showLoading: Boolean = true) : Boolean {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                _toast.emit(context.getString(R.string.no_network_available))
                return false
            }

            if (showLoading) _loading.value = true
            val resp = repository.getResetPwdVerifyCode(email)

            // Move to next state
            _email.value = email
            _uiState.value = UIState.VERIFY_CAPTCHA

            resp.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
            return true
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
            return false
        } catch (e: Exception) {
            return false
        } finally {
            _loading.value = false
        }
    }

    suspend fun submitResetPassword(context: Context, password: String) : Pair<Boolean, String?> {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                _toast.emit(context.getString(R.string.no_network_available))
                return Pair(false, "")
            }

            _loading.value = true
            // Uses the token saved by verifyResetCode.
            val resp = repository.submitResetPassword(mTempToken, password)

            // Return success with the server message
            return Pair(true, resp.message)
        } catch (e: ApiException) {
            e.message?.takeIf { it.isNotEmpty() }?.let { _toast.emit(it) }
            return Pair(false, "")
        } catch (e: Exception) {
        } finally {
            _loading.value = false
        }

        // Reached only when a non-API exception was caught, and gives the same (false, "") result
        // as the other failures.
        return Pair(false, "")
    }
}
