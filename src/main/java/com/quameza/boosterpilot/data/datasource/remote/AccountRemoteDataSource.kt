/*
 * Turns arguments into AccountCall request objects and runs them through the suspend methods of
 * call.api. Most results pass through getDataOrThrow. Some methods unwrap the payload with data!!,
 * others return the whole AccountResponse envelope, and the rest return the raw api result
 * untouched.
 */
package com.quameza.boosterpilot.data.datasource.remote

import com.quameza.boosterpilot.data.repository.AccountInfo
import com.quameza.boosterpilot.utils.net.http.AccountCall
import com.quameza.boosterpilot.utils.net.http.getDataOrThrow
import okhttp3.MultipartBody

/**
 * 功能：账户模块远程数据源，封装 AccountCall 的网络访问。
 */
class AccountRemoteDataSource(
    private val call: AccountCall
) {

    /**
     * Reads call.api again on every access instead of caching it, so each request uses whatever
     * api the call holds at that moment.
     */
    private val api: AccountCall.AccountApi
        get() = call.api

    /**
     * The data!! unwrap throws NullPointerException when the response carries no data, even after
     * getDataOrThrow has returned normally.
     */
    suspend fun getRegions(): AccountCall.RegionResponse =
        getDataOrThrow(api.getRegions()).data!!

    suspend fun registerChallenge(email: String, region: String): AccountCall.RegisterChallengeResponse =
        getDataOrThrow(api.registerChallenge(AccountCall.RegisterChallengeRequest(email, region))).data!!

    /**
     * 获取验证码（v2流程）
     */
    suspend fun getVerifyCode(challengeToken: String): AccountCall.AccountResponse<AccountCall.GetVerifyCodeResponseV2> =
        getDataOrThrow(api.getVerifyCode(AccountCall.SendCodeRequestV2(challengeToken)))

    /**
     * Returns the full envelope rather than its data, leaving the caller to read the payload and
     * handle a null one.
     */
    suspend fun verifyCode(registrationToken: String, code: String): AccountCall.AccountResponse<AccountCall.VerifyCodeResponseV2> =
        getDataOrThrow(api.verifyCode(AccountCall.VerifyCodeRequestV2(registrationToken, code)))

    suspend fun verifyResetCode(email: String, code: String): AccountCall.AccountResponse<AccountCall.VerifyCodeResponse> =
        getDataOrThrow(api.verifyResetCode(AccountCall.VerifyCodeRequest(email, code)))

    suspend fun getResetPwdVerifyCode(email: String): AccountCall.AccountResponse<AccountCall.GetVerifyCodeResponse> =
        getDataOrThrow(api.getResetPwdVerifyCode(AccountCall.SendCodeRequest(email)))

    suspend fun submitPassword(token: String, password: String): AccountCall.AccountResponse<AccountCall.SubmitPasswordResponse> =
        getDataOrThrow(api.submitPassword(AccountCall.SubmitPasswordRequest(token, password)))

    suspend fun submitResetPassword(token: String, pwd: String): AccountCall.AccountResponse<String> =
        getDataOrThrow(api.submitResetPassword(AccountCall.SubmitResetPasswordRequest(token, pwd)))

    /**
     * A null region is forwarded unchanged into LoginRequest, so leaving it out still sends a
     * request.
     */
    suspend fun login(email: String, password: String, region: String? = null): AccountInfo =
        getDataOrThrow(api.login(AccountCall.LoginRequest(email, password, region))).data!!

    /**
     * Unlike the wrapped calls, this one and the ones that follow without getDataOrThrow return
     * the api result directly, so the caller has to check it.
     */
    suspend fun logout(accessToken: String?) = api.logout(
        AccountCall.LogoutRequest(accessToken)
    )

    suspend fun updateRegion(region: String): AccountCall.UpdateRegionResponse =
        getDataOrThrow(api.updateRegion(AccountCall.UpdateRegionRequest(region))).data!!

    suspend fun getUserInfo() = api.getUserInfo()

    suspend fun updateUserInfo(nickname: String) = api.updateUserInfo(
        AccountCall.UpdateUserInfoRequest(nickname)
    )

    suspend fun uploadAvatar(avatar: MultipartBody.Part) = api.uploadAvatar(avatar)

    suspend fun deactivateAccount() = api.deactivateAccount()

    /**
     * A null refresh token is passed on in the request as is.
     */
    suspend fun refreshToken(refreshToken: String?): AccountCall.TokenInfo =
        getDataOrThrow(api.refreshToken(AccountCall.RefreshTokenRequest(refreshToken))).data!!

    /**
     * A null old password is forwarded in ChangePasswordRequest unchanged.
     */
    suspend fun changePassword(oldPwd: String?, newPwd: String) = api.changePassword(
        AccountCall.ChangePasswordRequest(oldPwd, newPwd)
    )

}
