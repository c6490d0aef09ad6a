/*
 * Declares account operations: an observable login state and the current AccountInfo, synchronous
 * update and clear methods that return the resulting AccountInfo, and suspending remote calls for
 * login, logout, token refresh, profile, region, avatar, password reset and registration. Most
 * remote calls return AccountCall response types, while refreshToken, getUserInfo, changePassword,
 * login and updateUserInfo return plain values.
 */
package com.quameza.boosterpilot.data.repository

import com.quameza.boosterpilot.utils.net.http.AccountCall
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MultipartBody

interface AccountRepository {
    val loginState: StateFlow<Boolean>
    val accountInfo: AccountInfo
    fun update(accountInfo: AccountInfo): AccountInfo
    suspend fun refreshToken(): Int
    suspend fun getUserInfo(): UserInfo?

    fun update(userInfo: UserInfo): AccountInfo
    fun clear(): AccountInfo
    suspend fun changePassword(oldPwd: String, newPwd: String): String?
    suspend fun login(email: String, password: String, region: String? = null): AccountInfo
    suspend fun logout(): AccountCall.AccountResponse<String>
    suspend fun deactivateAccount(): AccountCall.AccountResponse<String>
    suspend fun updateRegion(region: String): AccountCall.UpdateRegionResponse
    suspend fun getVerifyCode(challengeToken: String): AccountCall.AccountResponse<AccountCall.GetVerifyCodeResponseV2>
    suspend fun updateUserInfo(nickname: String): UserInfo?
    suspend fun uploadAvatar(avatar: MultipartBody.Part): AccountCall.AccountResponse<AccountCall.UploadAvatarResponse>

    suspend fun getRegions(): AccountCall.RegionResponse
    /**
     * Password reset is split over three calls, taking an email, then the email with a code, then
     * a token with the new password.
     */
    suspend fun getResetPwdVerifyCode(email: String): AccountCall.AccountResponse<AccountCall.GetVerifyCodeResponse>
    suspend fun verifyResetCode(email: String, code: String): AccountCall.AccountResponse<AccountCall.VerifyCodeResponse>
    suspend fun submitResetPassword(token: String, pwd: String): AccountCall.AccountResponse<String>
    /**
     * Registration likewise takes email and region, then a registrationToken with a code, then a
     * token with the password.
     */
    suspend fun registerChallenge(email: String, region: String): AccountCall.RegisterChallengeResponse
    suspend fun verifyCode(registrationToken: String, code: String): AccountCall.AccountResponse<AccountCall.VerifyCodeResponseV2>
    suspend fun submitPassword(token: String, password: String): AccountCall.AccountResponse<AccountCall.SubmitPasswordResponse>
}
