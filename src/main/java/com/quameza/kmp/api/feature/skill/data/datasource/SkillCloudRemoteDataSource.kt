/*
 * Wraps the cloud skill library HTTP API for listing, copying, updating and deleting skills, AI
 * icon generation, multi-step package upload and polled download. Most cloud calls go through
 * apiCallWithTokenRefresh, which attaches a bearer header from AccountService and retries once
 * after a token refresh. The exceptions are downloadAiIcon, which uses the external client, and
 * uploadPreparedFile, which uses the shared client with caller-supplied headers. Upload runs in
 * order: createSkillUpload, then prepareSkillFileUpload, then uploadPreparedFile with the URL and
 * headers it returns, then getSkillUploadStatus with a package id. Downloads repeat the request
 * until the server stops reporting a preparing state or the retry limit is reached.
 */
package com.quameza.kmp.api.feature.skill.data.datasource

import com.quameza.kmp.api.feature.skill.data.model.AiIconGenerationRequest
import com.quameza.kmp.api.feature.skill.data.model.AiIconGenerationResponse
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.feature.skill.data.model.CloudSkillListResponse
import com.quameza.kmp.api.feature.skill.data.model.CreateSkillUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.CreateSkillUploadResponse
import com.quameza.kmp.api.feature.skill.data.model.SkillDownloadResponse
import com.quameza.kmp.api.feature.skill.data.model.SkillFilePrepareUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.SkillFilePrepareUploadResponse
import com.quameza.kmp.api.feature.skill.data.model.SkillUploadStatusResponse
import com.quameza.kmp.api.feature.skill.data.model.UpdateCloudSkillRequest
import com.quameza.kmp.dependency.AccountService
import com.quameza.kmp.internal.net.http.ApiException
import com.quameza.kmp.internal.net.http.HttpApiClient
import com.quameza.kmp.internal.net.http.SkillLibraryCloudApi
import com.quameza.kmp.internal.net.http.createSkillLibraryCloudApi
import com.quameza.kmp.internal.net.http.parse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonElement

/**
 * 云端技能库远程数据源实现
 *
 * 使用生成的 Ktorfit 接口（[SkillLibraryCloudApi]）调用云端 API。
 * 鉴权头与单次 refresh+retry 由 [apiCallWithTokenRefresh] 处理。
 */
class SkillCloudRemoteDataSource(
    private val accountService: AccountService,
    private val httpApiClient: HttpApiClient = HttpApiClient(),
    private val externalResourceHttpClient: HttpClient = HttpClient(),
    private val cloudApi: SkillLibraryCloudApi = createSkillLibraryCloudApi(httpApiClient.buildKtorfit()),
) {
    private companion object {
        private const val AI_ICON_GENERATION_TIMEOUT_MILLIS = 20_000L
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val PREPARING_STATUS = "preparing"
        private const val DEFAULT_RETRY_AFTER_SECONDS = 2
        /**
         * Caps retries after the first request, so one download makes at most 31 requests.
         */
        private const val MAX_DOWNLOAD_PREPARE_RETRIES = 30
        private const val MILLIS_PER_SECOND = 1_000L

        /**
         * Only this ApiException code triggers a refresh; any other code is rethrown untouched.
         */
        private const val ACCESS_TOKEN_INVALID_CODE = 40009
    }

    /**
     * Pairs the parsed body with a preparing flag that combines the HTTP status and the body
     * status, so the polling loop checks a single field.
     */
    data class SkillDownloadHttpResult(
        val download: SkillDownloadResponse,
        val isPreparing: Boolean,
    )

    /**
     * 鉴权模板：自动取 token 调用业务；错误码为 [ACCESS_TOKEN_INVALID_CODE] 时刷新 token，
     * 刷新成功（返回 0）则重试一次。
     */
    private suspend fun <T> apiCallWithTokenRefresh(
        block: suspend (Map<String, String>) -> T,
    ): T {
        /**
         * Reads the access token on every attempt, so the retry picks up the token written by
         * refreshToken instead of reusing the rejected one.
         */
        suspend fun attempt(): T = block(buildAuthorizationHeaders(accountService.getAccessToken()))
        return try {
            attempt()
        } catch (e: ApiException) {
            if (e.code != ACCESS_TOKEN_INVALID_CODE) throw e
            // A non-zero refresh result rethrows the original 40009 exception rather than a
            // refresh error.
            if (accountService.refreshToken() != 0) throw e
            // The second attempt is not wrapped, so a repeated 40009 or any other failure goes to
            // the caller; there is never a third try.
            attempt()
        }
    }

    private fun buildAuthorizationHeaders(accessToken: String?): Map<String, String> {
        // A null or empty token gives no Authorization header, and the request is still sent.
        if (accessToken.isNullOrEmpty()) return emptyMap()
        return mapOf(AUTHORIZATION_HEADER to "Bearer $accessToken")
    }

    /**
     * Null filters are passed straight to the generated API, and defaults request page 1 with 20
     * items.
     */
    suspend fun getCloudSkills(
        page: Int = 1,
        pageSize: Int = 20,
        skillType: String? = null,
        capabilityType: String? = null,
        robotModel: String? = null,
        status: String? = null,
        search: String? = null,
    ): CloudSkillListResponse? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .getCloudSkills(
                page = page,
                pageSize = pageSize,
                skillType = skillType,
                capabilityType = capabilityType,
                robotModel = robotModel,
                status = status,
                search = search,
                headers = auth,
            ).parse<CloudSkillListResponse?>()
    }

    suspend fun copyCloudSkill(skillId: Long): CloudSkill? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .copyCloudSkill(skillId = skillId, headers = auth)
            .parse<CloudSkill?>()
    }

    suspend fun createAiIconGeneration(skillName: String): AiIconGenerationResponse? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .createAiIconGeneration(
                request = AiIconGenerationRequest(skillName = skillName),
                headers = auth,
            ) {
                // Applies the 20 s limit to the request, connect and socket phases of this call
                // only.
                timeout {
                    requestTimeoutMillis = AI_ICON_GENERATION_TIMEOUT_MILLIS
                    connectTimeoutMillis = AI_ICON_GENERATION_TIMEOUT_MILLIS
                    socketTimeoutMillis = AI_ICON_GENERATION_TIMEOUT_MILLIS
                }
            }.parse<AiIconGenerationResponse?>()
    }

    suspend fun downloadAiIcon(imageUrl: String): ByteArray {
        // Uses the external client with no Authorization header, since imageUrl points outside the
        // cloud API.
        val response = externalResourceHttpClient.get(imageUrl)
        // Any non-2xx status throws IllegalStateException through error() before the body is read.
        if (response.status.value !in 200..299) {
            error("AI icon download failed: status=${response.status}")
        }
        return response.body<ByteArray>()
    }

    suspend fun createSkillUpload(request: CreateSkillUploadRequest): CreateSkillUploadResponse? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .createSkillUpload(headers = auth, request = request)
            .parse<CreateSkillUploadResponse?>()
    }

    /**
     * The skillId must come from a prior createSkillUpload; the response carries the URL and
     * headers for uploadPreparedFile.
     */
    suspend fun prepareSkillFileUpload(
        skillId: Long,
        request: SkillFilePrepareUploadRequest,
    ): SkillFilePrepareUploadResponse? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .createSkillFileUploads(
                headers = auth,
                skillId = skillId,
                request = request,
            ).parse<SkillFilePrepareUploadResponse?>()
    }

    suspend fun uploadPreparedFile(
        uploadUrl: String,
        uploadHeaders: Map<String, String>,
        fileBytes: ByteArray,
    ) {
        // Sends a plain PUT on the shared client without the token flow, relying only on the
        // headers returned by the prepare step.
        val response = httpApiClient.client.put(uploadUrl) {
            uploadHeaders.forEach { (name, value) ->
                headers.append(name, value)
            }
            setBody(fileBytes)
        }
        if (response.status.value !in 200..299) {
            // The error body is read into the message so server-side rejection details reach the
            // caller.
            val body = response.bodyAsText()
            error("Cloud skill file upload failed: status=${response.status}, body=$body")
        }
    }

    suspend fun getSkillUploadStatus(packageId: Long): SkillUploadStatusResponse? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .getSkillUploadStatus(packageId = packageId, headers = auth)
            .parse<SkillUploadStatusResponse?>()
    }

    /**
     * Each poll, including the first, goes through its own token-refresh wrapper, so a token can
     * be refreshed in the middle of polling.
     */
    @Throws(SkillDownloadRetryExhaustedException::class)
    suspend fun downloadCloudSkill(skillId: Long): SkillDownloadResponse {
        var attempt = 0
        var result = apiCallWithTokenRefresh { auth ->
            cloudApi.downloadCloudSkill(skillId = skillId, headers = auth).toDownloadResult()
        }
        while (result.isPreparing) {
            // When the limit is reached, retryCount is 30 and the exception carries the skillId and
            // version from the last preparing response.
            if (attempt >= MAX_DOWNLOAD_PREPARE_RETRIES) {
                throw SkillDownloadRetryExhaustedException(
                    skillId = result.download.skillId,
                    version = result.download.version,
                    retryCount = attempt,
                )
            }
            attempt++
            val retryAfterSeconds = result.download.retryAfter.takeIf { it > 0 } ?: DEFAULT_RETRY_AFTER_SECONDS
            // delay suspends without blocking and ends with cancellation if the calling coroutine
            // is cancelled.
            delay(retryAfterSeconds * MILLIS_PER_SECOND)
            result = apiCallWithTokenRefresh { auth ->
                cloudApi.downloadCloudSkill(skillId = skillId, headers = auth).toDownloadResult()
            }
        }
        // Only reached once a response is neither 202 nor "preparing", so the returned download is
        // final.
        return result.download
    }

    suspend fun updateCloudSkill(skillId: Long, request: UpdateCloudSkillRequest): CloudSkill? = apiCallWithTokenRefresh { auth ->
        cloudApi
            .updateCloudSkill(headers = auth, skillId = skillId, request = request)
            .parse<CloudSkill?>()
    }

    suspend fun deleteCloudSkill(skillId: Long) {
        // The JsonElement is parsed only so parse can raise API errors; its value is discarded.
        apiCallWithTokenRefresh { auth ->
            cloudApi.deleteCloudSkill(headers = auth, skillId = skillId).parse<JsonElement>()
        }
    }

    private suspend fun HttpResponse.toDownloadResult(): SkillDownloadHttpResult {
        // Null data throws even on a 202, because the polling loop needs retryAfter, skillId and
        // version from the body.
        val skillDownloadResponse = parse<SkillDownloadResponse>()
            ?: error("Cloud skill download response data is empty")
        // Either a 202 Accepted status or a body status of "preparing" marks the result as still
        // preparing, so the server can signal this in either place.
        return SkillDownloadHttpResult(
            download = skillDownloadResponse,
            isPreparing = status == HttpStatusCode.Accepted || skillDownloadResponse.status == PREPARING_STATUS,
        )
    }

    /**
     * Closes both owned clients, including defaults created by this class.
     */
    fun close() {
        externalResourceHttpClient.close()
        httpApiClient.close()
    }
}
