/*
 * A Retrofit client for the account service's login, registration, password, profile, region,
 * avatar, token and logout endpoints, plus a helper that unwraps the service's AccountResponse
 * envelope. Every request goes through an OkHttp interceptor that adds device, platform, language
 * and bearer-token headers taken from a Koin-provided AuthHeaderProvider. Callers use the lazily
 * built api, then pass each Response to getDataOrThrow. That helper returns the envelope when its
 * code is 0 and otherwise throws ApiException.
 */
package com.quameza.boosterpilot.utils.net.http

import com.quameza.boosterpilot.data.repository.AccountInfo
import com.quameza.boosterpilot.data.repository.UserInfo
import com.quameza.boosterpilot.features.account.RegionItem
import com.quameza.boosterpilot.utils.common.AppIdHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.koin.core.component.KoinComponent

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The extension below compiles to a static method with the same JVM signature as this one, so this
 * one needs a different JVM name to avoid a clash.
 */
@JvmName("getDataOrThrowOf")
fun <T> getDataOrThrow(response: Response<AccountCall.AccountResponse<T>>): AccountCall.AccountResponse<T> =
    response.getDataOrThrow()

/**
 * An HTTP success whose body has code 0 returns the whole envelope, and data may still be null.
 * For example, {code:1001, message:"x"} throws ApiException(1001, "x"), and a null code becomes
 * -1. A success with a null body falls through to the error path below.
 */
fun <T> Response<AccountCall.AccountResponse<T>>.getDataOrThrow(): AccountCall.AccountResponse<T> {
    if (isSuccessful) {
        val body = body()
        if (body != null) {
            return if (body.code == 0) {
               body
            } else {
                throw ApiException(body.code ?: -1, body.message ?: "")
            }
        }
    }

    // string() consumes the error body. For example, a 401 with {"message":"expired"} gives
    // ApiException(401, "expired") through the HTTP-status fallback. A body that is not JSON, or
    // that is missing, leaves -1 and "".
    val serverMessage = errorBody()?.string()
    var code = -1
    var apiMessage = ""
    if (serverMessage != null) {
        try {
            val json = JSONObject(serverMessage)
            code = json.optInt("code", raw().code)
            apiMessage = json.optString("message", raw().message)
        } catch (_: Exception) {
        }
    }
    throw ApiException(code, apiMessage)
}

class AccountCall {
    /**
     * Read once when the instance is constructed, so a later change to the cloud URL property does
     * not affect this instance.
     */
    private val baseUrl: String = AppNetworkConfig.accountApiBaseUrl

    data class RegionResponse(
        @SerializedName("version") var version: String,
        @SerializedName("regions") var regions: List<RegionItem>,
    )

    data class UpdateRegionRequest(
        @SerializedName("region") var region: String,
    )

    data class UpdateRegionResponse(
        @SerializedName("region") var region: String,
    )

    /**
     * Gson() leaves out null fields, so a null region is not sent. deviceId is read from
     * AppIdHelper each time a request is built.
     */
    data class LoginRequest(
        @SerializedName("email") var email: String,
        @SerializedName("password") var password: String,
        @SerializedName("region") var region: String? = null,
        @SerializedName("device_id") var deviceId: String = AppIdHelper.appId,
        @SerializedName("source") var source: String = "app",
    )

    data class SendCodeRequest(
        @SerializedName("email") var email: String = "",
        @SerializedName("code_type") var codeType: String = "",
    )

    data class SendCodeRequestV2(
        @SerializedName("registration_challenge_token") var challengeToken: String,
        @SerializedName("captcha_verify_param") var verifyParam: String = "",
    )


    data class GetVerifyCodeResponse(
        @SerializedName("expires_in") var expiresIn: Int?,
    )

    data class GetVerifyCodeResponseV2(
        @SerializedName("registration_token") var registrationToken: String = "",
        @SerializedName("expires_in") var expiresIn: Int?,
        @SerializedName("verification_code_expires_in") var verificationCodeExpiresIn: Int?,
    )

    data class VerifyCodeRequest(
        @SerializedName("email") var email: String = "",
        @SerializedName("code") var code: String = "",
    )

    data class VerifyCodeRequestV2(
        @SerializedName("registration_token") var registrationToken: String = "",
        @SerializedName("code") var code: String = "",
    )


    data class VerifyCodeResponse(
        @SerializedName("token") var token: String?,
        @SerializedName("expires_in") var expiresIn: Int?,
    )

    data class VerifyCodeResponseV2(
        @SerializedName("set_password_token") var token: String?,
        @SerializedName("expires_in") var expiresIn: Int?,
    )

    data class ResetPasswordRequest(
        @SerializedName("email") var email: String = "",
        @SerializedName("code") var code: String = "",
        @SerializedName("new_password") var newPassword: String = "",
    )

    /**
     * token comes from the "token" field of VerifyCodeResponse, which verifyResetCode returns.
     */
    data class SubmitResetPasswordRequest(
        @SerializedName("token") var token: String = "",
        @SerializedName("new_password") var password: String = "",
    )

    data class SubmitPasswordRequest(
        @SerializedName("set_password_token") var token: String = "",
        @SerializedName("password") var password: String = "",
        @SerializedName("nickname") var nickname: String = "",
    )

    data class SubmitPasswordResponse(
        @SerializedName("user_uuid") var uuid: String? = "",
        @SerializedName("email") var email: String? = "",
        @SerializedName("nickname") var nickname: String? = "",
        @SerializedName("source") var source: String? = "",
        @SerializedName("region") var region: String? = "",
    )

    data class ChangePasswordRequest(
        @SerializedName("old_password") var oldPassword: String?,
        @SerializedName("new_password") var newPassword: String,
    )

    data class UploadAvatarResponse(
        @SerializedName("avatar") var avatar: String? = "",
    )

    data class RefreshTokenRequest(
        @SerializedName("refresh") var refreshToken: String? = "",
    )

    data class TokenInfo(
        @SerializedName("access") var accessToken: String? = "",
        @SerializedName("refresh") var refreshToken: String? = "",
    )

    data class LogoutRequest(
        @SerializedName("refresh") var refreshToken: String? = "",
    )

    data class RegisterChallengeRequest(
        @SerializedName("email") var email: String,
        @SerializedName("region") var region: String,
        @SerializedName("source") var source: String = "app",
    )

    data class RegisterChallengeResponse(
        @SerializedName("registration_challenge_token") var challengeToken: String,
    )

    data class UpdateUserInfoRequest(
        @SerializedName("nickname") var nickname: String,
    )

    /**
     * Registration passes tokens through matching JSON fields. registerChallenge returns
     * registration_challenge_token, which getVerifyCode sends; that returns registration_token for
     * verifyCode, which returns set_password_token for submitPassword.
     */
    interface AccountApi {
        @POST("api/v2/auth/login")
        suspend fun login(
            @Body req: LoginRequest,
        ): Response<AccountResponse<AccountInfo>>

        @GET("api/v2/auth/user/profile")
        suspend fun getUserInfo(): Response<AccountResponse<UserInfo>>

        @POST("api/v2/auth/user/profile")
        suspend fun updateUserInfo(
            @Body req: UpdateUserInfoRequest,
        ): Response<AccountResponse<UserInfo>>

        @GET("api/v2/auth/regions")
        suspend fun getRegions(): Response<AccountResponse<RegionResponse>>

        @PATCH("api/v2/auth/user/region")
        suspend fun updateRegion(
            @Body req: UpdateRegionRequest,
        ): Response<AccountResponse<UpdateRegionResponse>>

        @POST("api/v2/auth/register/send-code")
        suspend fun getVerifyCode(
            @Body req: SendCodeRequestV2,
        ): Response<AccountResponse<GetVerifyCodeResponseV2>>

        @POST("api/v2/auth/register/verify-code")
        suspend fun verifyCode(
            @Body req: VerifyCodeRequestV2,
        ): Response<AccountResponse<VerifyCodeResponseV2>>

        @POST("api/v2/auth/register/challenge")
        suspend fun registerChallenge(
            @Body req: RegisterChallengeRequest,
        ): Response<AccountResponse<RegisterChallengeResponse>>

        @POST("api/v2/auth/register/set-password")
        suspend fun submitPassword(
            @Body req: SubmitPasswordRequest,
        ): Response<AccountResponse<SubmitPasswordResponse>>

        @POST("api/v1/auth/password/reset/send-code")
        suspend fun getResetPwdVerifyCode(
            @Body req: SendCodeRequest,
        ): Response<AccountResponse<GetVerifyCodeResponse>>

        @POST("api/v1/auth/password/reset/verify-code")
        suspend fun verifyResetCode(
            @Body req: VerifyCodeRequest,
        ): Response<AccountResponse<VerifyCodeResponse>>

        @POST("api/v1/auth/password/reset/set-password")
        suspend fun submitResetPassword(
            @Body req: SubmitResetPasswordRequest,
        ): Response<AccountResponse<String>>

        @POST("api/v1/auth/password/change")
        suspend fun changePassword(
            @Body req: ChangePasswordRequest,
        ): Response<AccountResponse<String>>


        @Multipart
        @POST("api/v1/auth/user/avatar")
        suspend fun uploadAvatar(
            @Part avatar: MultipartBody.Part,
        ): Response<AccountResponse<UploadAvatarResponse>>

        @POST("api/v1/auth/token/refresh")
        suspend fun refreshToken(
            @Body req: RefreshTokenRequest,
        ): Response<AccountResponse<TokenInfo>>

        @POST("api/v1/auth/logout")
        suspend fun logout(
            @Body req: LogoutRequest,
        ): Response<AccountResponse<String>>

        @POST("api/v1/auth/user/deactivate")
        suspend fun deactivateAccount(): Response<AccountResponse<String>>
    }

    /**
     * The envelope shared by every endpoint. getDataOrThrow treats code 0 as success.
     */
    data class AccountResponse<T>(
        @SerializedName("code") var code: Int?,
        @SerializedName("message") var message: String?,
        @SerializedName("data") var data: T?,
    )

    /**
     * The interceptor reads both values on every request, so changes apply to the next call.
     */
    interface AuthHeaderProvider {
        val currentLanguage: String
        val accessToken: String?
    }

    /**
     * The provider is resolved from Koin on the first request, under a lock so that concurrent
     * first requests resolve it once. Koin must have an AuthHeaderProvider registered before that
     * first request. addHeader appends, so a header already on the request is kept alongside the
     * new one.
     */
    class AuthGlobalHeaderInterceptor : Interceptor, KoinComponent {
        private val provider: AuthHeaderProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<AuthHeaderProvider>()
        }

        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()

            requestBuilder.addHeader("X-DEVICE-ID", AppIdHelper.appId)
            requestBuilder.addHeader("X-PLATFORM", "1")
            requestBuilder.addHeader("Accept-Language", provider.currentLanguage)
            val token = provider.accessToken
            // A null or empty token, for example before login, sends the request with no
            // Authorization header.
            if (!token.isNullOrEmpty()) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }

            val newRequest = requestBuilder.build()
            return chain.proceed(newRequest)
        }
    }


    /**
     * Each AccountCall instance gets its own client, built on first use of api.
     */
    private val okHttpClient by lazy {
        OkHttpClient
            .Builder()
            .apply {
                addInterceptor(AuthGlobalHeaderInterceptor())
            }.build()
    }

    /**
     * Retrofit rejects a base URL that does not end in "/", so an override must end with one. Such
     * a failure shows up on the first access to api.
     */
    val api by lazy {
        Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(okHttpClient)
            .build()
            .create(AccountApi::class.java)
    }
}
