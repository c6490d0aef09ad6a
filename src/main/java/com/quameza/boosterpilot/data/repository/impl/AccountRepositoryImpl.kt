/*
 * Combines local account storage with remote account calls and keeps a login-state flow in step
 * with the stored account. Authenticated calls go through apiCallWithTokenRefresh. When a call
 * fails with the access-token error, it runs refreshToken once and repeats the request.
 * refreshToken either stores new tokens or, when the refresh token is missing or rejected, clears
 * the login flag and opens the login screen. Login, logout, password change and deactivation
 * update both local storage and the flag. Registration, reset and region calls pass straight
 * through to the remote source.
 */
package com.quameza.boosterpilot.data.repository.impl

import android.os.Handler
import android.os.Looper
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.common.sentry.BoosterSentry
import com.quameza.boosterpilot.data.datasource.local.AccountLocalDataSource
import com.quameza.boosterpilot.data.datasource.remote.AccountRemoteDataSource
import com.quameza.boosterpilot.data.repository.AccountInfo
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.data.repository.UserInfo
import com.quameza.boosterpilot.features.account.LoginActivity
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.AccountCall.AccountResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.GetVerifyCodeResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.GetVerifyCodeResponseV2
import com.quameza.boosterpilot.utils.net.http.AccountCall.RegionResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.RegisterChallengeResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.SubmitPasswordResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.UpdateRegionResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.UploadAvatarResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.VerifyCodeResponse
import com.quameza.boosterpilot.utils.net.http.AccountCall.VerifyCodeResponseV2
import com.quameza.boosterpilot.utils.net.http.ApiException
import com.quameza.boosterpilot.utils.net.http.getDataOrThrow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * 账户仓库实现类
 * 整合本地和远程数据源，处理账户相关业务逻辑
 */
class AccountRepositoryImpl(
    val localDataSource: AccountLocalDataSource,
    val remoteDataSource: AccountRemoteDataSource,
    val boosterSentry: BoosterSentry
) : AccountRepository {
    
    /**
     * Login flag that callers observe through loginState. It is changed only by login, clear and
     * refreshToken.
     */
    private val _loginState = MutableStateFlow<Boolean>(false)
    override val loginState: StateFlow<Boolean> = _loginState.asStateFlow()
    /**
     * Seeds the flag from stored info, so a session saved before this object existed reads as
     * logged in at once.
     */
    init {
        _loginState.value = localDataSource.accountInfo.isLogin
    }

    companion object {
        const val TAG = "AccountRepositoryImpl"
        
        // 错误码定义
        const val ERROR_CODE_REFRESH_TOEKN_INVALID = 40010
        /**
         * Both codes are checked in refreshToken. Only 40009 makes apiCallWithTokenRefresh attempt
         * a refresh.
         */
        const val ERROR_CODE_TOEKN_INVALID = 40009
    }

    /**
     * 启动登录页面
     */
    private fun startLoginActivity(errorMsg: String? = "") {
        // Posting to the main looper lets coroutines on any thread call this. The activity is
        // started from the application instance, not from an activity.
        Handler(Looper.getMainLooper()).post {
            LoginActivity.start(BoosterPilotApplication.instance, errorMsg.orEmpty())
        }
    }
    
    /**
     * 执行带Token刷新的API调用
     * @param block 需要执行的API调用
     * @return API响应数据
     */
    suspend fun <T> apiCallWithTokenRefresh(block: suspend () -> Response<AccountResponse<T>>): AccountResponse<T> {
        // Makes at most one retry. Only an ApiException whose code is 40009 triggers refreshToken,
        // and the block runs again only if that returns 0. Example: the first call throws 40009
        // and refreshToken returns 0, so the second call's data is returned. If refreshToken
        // returns 40010 instead, the original 40009 exception is thrown. Exceptions that are not
        // ApiException pass through untouched.
        try {
            val response = block()
            return getDataOrThrow(response)
        } catch (e: ApiException) {
            BLog.d(TAG, "${e.code}")
            if (e.code == ERROR_CODE_TOEKN_INVALID) {
                BLog.d(TAG, "accesstoken invalid and refresh")
                val ret = refreshToken()
                if (ret == 0) {
                    try {
                        val response = block()
                        return getDataOrThrow(response)
                    } catch (retryError: ApiException) {
                        BLog.d(TAG, "${retryError.code}")
                        throw retryError
                    }
                }
            }
            // Reached for any other error code or a failed refresh, so callers see the first
            // error, not the refresh outcome.
            throw e
        }
    }
    
    override val accountInfo: AccountInfo
        get() = localDataSource.accountInfo
    
    override fun update(accountInfo: AccountInfo): AccountInfo {
        return localDataSource.update(accountInfo);
    }

    override suspend fun login(
        email: String,
        password: String,
        region: String?
    ): AccountInfo {
        // If the remote login throws, nothing is stored and the flag is unchanged.
        val accountInfo = remoteDataSource.login(email, password, region)
        
        // 将登录信息保存到本地
        localDataSource.update(accountInfo)

        // The flag is read back from storage rather than set to true, so it matches whatever the
        // stored info reports.
        _loginState.value = localDataSource.accountInfo.isLogin
        localDataSource.accountInfo.userInfo?.let {
            // Sentry is told about the user only when both userInfo and its uuid are non-null.
            it.uuid?.let {boosterSentry.onLogin(it)}
        }
        return accountInfo
    }

    override suspend fun logout(): AccountResponse<String> {
        // An empty string is sent when no refresh token is stored.
        val refreshToken = localDataSource.accountInfo.refreshToken ?: ""
        // If this call throws, clear and onLogout are skipped and the local session remains.
        val response = apiCallWithTokenRefresh { remoteDataSource.logout(refreshToken) }
        
        // 清除本地账户信息
        clear()
        
        // 清理Sentry用户信息
        boosterSentry.onLogout()
        
        return response
    }

    override fun clear(): AccountInfo {
        // The flag drops to false before storage is cleared, even though clear returns whatever
        // localDataSource.clear() returns.
        _loginState.value = false
        return localDataSource.clear()
    }

    override suspend fun registerChallenge(
        email: String,
        region: String
    ): RegisterChallengeResponse {
        return remoteDataSource.registerChallenge(email, region)
    }

    override suspend fun getVerifyCode(challengeToken: String): AccountResponse<GetVerifyCodeResponseV2> {
        return remoteDataSource.getVerifyCode(challengeToken)
    }
    
    override suspend fun verifyCode(
        registrationToken: String,
        code: String
    ): AccountResponse<VerifyCodeResponseV2> {
        return remoteDataSource.verifyCode(registrationToken, code)
    }
    
    override suspend fun submitPassword(
        token: String,
        password: String
    ): AccountResponse<SubmitPasswordResponse> {
        return remoteDataSource.submitPassword(token, password)
    }
    
    override suspend fun updateRegion(region: String): UpdateRegionResponse {
        return remoteDataSource.updateRegion(region)
    }
    
    override suspend fun getRegions(): RegionResponse {
        return remoteDataSource.getRegions()
    }

    override suspend fun getUserInfo(): UserInfo? {
        // Null data leaves local storage untouched. Non-null data is stored before being returned.
        return apiCallWithTokenRefresh { remoteDataSource.getUserInfo() }.data.let {
            if (it != null)
                localDataSource.update(it)
            it
        }
    }

    override fun update(info: UserInfo): AccountInfo {
        return localDataSource.update(info)
    }

    override suspend fun updateUserInfo(nickname: String): UserInfo? {
        // Same store-then-return pattern as getUserInfo, applied to the server's updated profile.
        return apiCallWithTokenRefresh { remoteDataSource.updateUserInfo(nickname) }.data.let {
            if (it != null)
                localDataSource.update(it)
            it
        }
    }

    override suspend fun changePassword(oldPwd: String, newPwd: String):String?
    {
        // Local state is cleared only after the server accepts the change, which forces a fresh
        // login. A thrown error leaves the session in place.
        val message = apiCallWithTokenRefresh { remoteDataSource.changePassword(oldPwd,
            newPwd) }.message
        clear()
        return message
    }

    /**
     * Returns 0 on success and the server's error code on ApiException. Returns 40010 when no
     * refresh token is stored, and -1 for any other exception. Only the two token codes, plus the
     * missing-token case, drop the login flag and open the login screen.
     */
    override suspend fun refreshToken(): Int {
        val refreshToken = localDataSource.accountInfo.refreshToken;
        // Treats both null and empty as missing.
        if (refreshToken ==null || refreshToken.isNotEmpty() == false) {
            _loginState.value = false
            startLoginActivity()
            return  ERROR_CODE_REFRESH_TOEKN_INVALID;
        }
        try {
            val refreshTokenResponse = remoteDataSource.refreshToken(refreshToken.toString())
            val tokenInfo = refreshTokenResponse;
            // The new tokens are stored before returning 0, so a retried request runs after the
            // update.
            localDataSource.updateToken(tokenInfo)
            return 0;
        } catch (e: ApiException) {
            BLog.d(TAG, "${e.code} ${e.message}")
            if(e.code == ERROR_CODE_TOEKN_INVALID || e.code == ERROR_CODE_REFRESH_TOEKN_INVALID) {
                _loginState.value = false
                startLoginActivity(e.message)
            }
            return e.code;
        } catch (e: Exception) {
            return -1
        }
    }

    override suspend fun deactivateAccount(): AccountResponse<String> {
        // As with logout, local data is cleared only when the server call succeeds.
        val response = apiCallWithTokenRefresh { remoteDataSource.deactivateAccount() }
        
        // 清除本地账户信息
        clear()

        return response;
    }

    override suspend fun getResetPwdVerifyCode(email: String): AccountResponse<GetVerifyCodeResponse> {
        return remoteDataSource.getResetPwdVerifyCode(email)
    }

    override suspend fun verifyResetCode(
        email: String,
        code: String
    ): AccountResponse<VerifyCodeResponse> {
        return remoteDataSource.verifyResetCode(email, code)
    }

    override suspend fun submitResetPassword(
        token: String,
        pwd: String
    ): AccountResponse<String> {
        return remoteDataSource.submitResetPassword(token, pwd)
    }

    override suspend fun uploadAvatar(avatar: MultipartBody.Part): AccountResponse<UploadAvatarResponse> {
        val response = apiCallWithTokenRefresh { remoteDataSource.uploadAvatar(avatar) }
        // With no stored user, a default UserInfo is created, so the saved record holds only the
        // avatar.
        val userInfo = localDataSource.accountInfo.userInfo ?: UserInfo()
        // If the response has no data, the stored avatar becomes null.
        val updatedUserInfo = userInfo.copy(avatar = response.data?.avatar)
        localDataSource.update(updatedUserInfo)
        return response
    }

}
