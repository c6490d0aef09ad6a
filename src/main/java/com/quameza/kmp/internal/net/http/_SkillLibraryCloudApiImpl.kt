/*
 * Sends the skill-library HTTP calls of SkillLibraryCloudApi through one shared Ktor HttpClient.
 * These calls list skills, read upload status, download, copy, update and delete skills, start
 * uploads and file uploads, and request AI icon generations. Each public method wraps a private
 * *Request function in a builder lambda and hands it, with the HttpResponse type info, to the
 * converter helper. Each *Request function sets the method, then the URL through a *Url function,
 * then a body for the four calls that send one, then headers through a *Headers function, in that
 * order. The only shared state is the base URL, client and helper, set once in the constructor.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.quameza.kmp.internal.net.http

import com.quameza.kmp.api.feature.skill.data.model.AiIconGenerationRequest
import com.quameza.kmp.api.feature.skill.data.model.CreateSkillUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.SkillFilePrepareUploadRequest
import com.quameza.kmp.api.feature.skill.data.model.UpdateCloudSkillRequest

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.NullBody
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo

class _SkillLibraryCloudApiImpl : SkillLibraryCloudApi {

    /**
     * Prefix for every URL. Paths are joined to it with no separator, so it must end with a slash:
     * a base ending in "/" with skill 42 gives .../api/v1/skill-library/skills/42.
     */
    private val _baseUrl: String
    private val _httpClient: HttpClient
    /**
     * Runs each configured request and converts the result to the TypeInfo it receives; every
     * public method here passes the HttpResponse type info.
     */
    private val _helper: KtorfitConverterHelper

    constructor(
        _baseUrl: String,
        _httpClient: HttpClient,
        _helper: KtorfitConverterHelper,
    ) {
        this._baseUrl = _baseUrl
        this._httpClient = _httpClient
        this._helper = _helper
    }

    private fun copyCloudSkillUrl(skillId: Long, builder: URLBuilder, _initializer: URLBuilder) {
        // skillId passes through encodeURLPath, and a Long's digits and a leading minus sign come
        // out unchanged, so skill 7 yields .../skills/7/copy.
        builder.takeFrom("${_baseUrl}api/v1/skill-library/skills/${skillId.toString().encodeURLPath()}/copy")
    }

    private fun createAiIconGenerationUrl(builder: URLBuilder, _initializer: URLBuilder) {
        builder.takeFrom("${_baseUrl}api/v1/skill-library/ai-icons/generations")
    }

    private fun createSkillFileUploadsUrl(skillId: Long, builder: URLBuilder, _initializer: URLBuilder) {
        builder.takeFrom("${_baseUrl}api/v1/skill-library/skills/${skillId.toString().encodeURLPath()}/file-uploads")
    }

    private fun createSkillUploadUrl(builder: URLBuilder, _initializer: URLBuilder) {
        builder.takeFrom("${_baseUrl}api/v1/skill-library/uploads")
    }

    private fun deleteCloudSkillUrl(skillId: Long, builder: URLBuilder, _initializer: URLBuilder) {
        builder.takeFrom("${_baseUrl}api/v1/skill-library/skills/${skillId.toString().encodeURLPath()}")
    }

    private fun downloadCloudSkillUrl(skillId: Long, builder: URLBuilder, _initializer: URLBuilder) {
        builder.takeFrom("${_baseUrl}api/v1/skill-library/skills/${skillId.toString().encodeURLPath()}/download")
    }

    /**
     * Takes both the request builder and its URL builder. The path is set on the URL builder, then
     * query parameters are added through the request builder. page and pageSize are always sent.
     * Each filter is sent only when non-null, and an empty string still counts as non-null.
     * Example: page 2, pageSize 20, status "active" and the rest null give
     * ?page=2&page_size=20&status=active.
     */
    private fun getCloudSkillsUrl(page: Int, pageSize: Int, skillType: String?, capabilityType: String?, robotModel: String?, status: String?, search: String?, builder: HttpRequestBuilder, urlBuilder: URLBuilder, _initializer: URLBuilder) {
        urlBuilder.takeFrom("${_baseUrl}api/v1/skill-library/skills")
        builder.parameter("page", page.toString())
        builder.parameter("page_size", pageSize.toString())
        skillType?.let { builder.parameter("skill_type", it) }
        capabilityType?.let { builder.parameter("capability_type", it) }
        robotModel?.let { builder.parameter("robot_model", it) }
        status?.let { builder.parameter("status", it) }
        search?.let { builder.parameter("search", it) }
    }

    /**
     * Same path as createSkillUploadUrl plus the package id, so package 9 reads .../uploads/9.
     */
    private fun getSkillUploadStatusUrl(packageId: Long, builder: URLBuilder, _initializer: URLBuilder) {
        builder.takeFrom("${_baseUrl}api/v1/skill-library/uploads/${packageId.toString().encodeURLPath()}")
    }

    private fun updateCloudSkillUrl(skillId: Long, builder: URLBuilder, _initializer: URLBuilder) {
        // Same path as deleteCloudSkillUrl; only the PATCH method and the JSON body set in
        // updateCloudSkillRequest tell the two calls apart.
        builder.takeFrom("${_baseUrl}api/v1/skill-library/skills/${skillId.toString().encodeURLPath()}")
    }

    /**
     * Copies every caller entry as a header. append adds a value rather than replacing one, and
     * the map's iteration order decides the header order.
     */
    private fun copyCloudSkillHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
    }

    private fun createAiIconGenerationHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
        // Content-Type is appended after the caller's entries and marks the body as JSON; only the
        // four body-sending calls add it.
        builder.append("Content-Type", "application/json")
    }

    private fun createSkillFileUploadsHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
        builder.append("Content-Type", "application/json")
    }

    private fun createSkillUploadHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
        builder.append("Content-Type", "application/json")
    }

    private fun deleteCloudSkillHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
    }

    private fun downloadCloudSkillHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
    }

    private fun getCloudSkillsHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
    }

    private fun getSkillUploadStatusHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
    }

    private fun updateCloudSkillHeaders(Authorization: Map<String, String>, builder: HeadersBuilder) {
        Authorization.forEach { (_key, _value) ->
            builder.append(_key, _value)
        }
        builder.append("Content-Type", "application/json")
    }

    /**
     * POST with no body; only the URL and the caller's headers are set.
     */
    private fun copyCloudSkillRequest(skillId: Long, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("POST")
        copyCloudSkillUrl(skillId, builder.url, builder.url)
        copyCloudSkillHeaders(Authorization, builder.headers)
    }

    override suspend fun copyCloudSkill(skillId: Long, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { copyCloudSkillRequest(skillId, headers, this) }
        // The !! turns a null result from the helper into a NullPointerException, so a caller gets
        // either a non-null HttpResponse or an exception.
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    /**
     * The only request function that takes a caller requestBuilder. It runs last, after the
     * method, URL, body and headers are set, so the caller can override or add to any of them.
     */
    private fun createAiIconGenerationRequest(body: AiIconGenerationRequest?, requestBuilder: (HttpRequestBuilder) -> Unit, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("POST")
        createAiIconGenerationUrl(builder.url, builder.url)
        // Both branches set bodyType to the request class so content conversion knows which type
        // it is encoding; NullBody stands for no content.
        if (body == null) {
            builder.body = NullBody
            builder.bodyType = getTypeInfoAiIconGenerationRequest()
        } else {
            builder.body = body
            builder.bodyType = getTypeInfoAiIconGenerationRequest()
        }
        createAiIconGenerationHeaders(Authorization, builder.headers)
        requestBuilder(builder)
    }

    override suspend fun createAiIconGeneration(request: AiIconGenerationRequest, headers: Map<String, String>, requestBuilder: (HttpRequestBuilder) -> Unit): HttpResponse {
        // requestBuilder is not called here; it is only captured and runs when the helper applies
        // the configuration lambda to a builder.
        val _requestConfig: HttpRequestBuilder.() -> Unit = { createAiIconGenerationRequest(request, requestBuilder, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    /**
     * Parameter order differs from the public method: the body comes before skillId.
     */
    private fun createSkillFileUploadsRequest(body: SkillFilePrepareUploadRequest?, skillId: Long, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("POST")
        createSkillFileUploadsUrl(skillId, builder.url, builder.url)
        if (body == null) {
            builder.body = NullBody
            builder.bodyType = getTypeInfoSkillFilePrepareUploadRequest()
        } else {
            builder.body = body
            builder.bodyType = getTypeInfoSkillFilePrepareUploadRequest()
        }
        createSkillFileUploadsHeaders(Authorization, builder.headers)
    }

    /**
     * skillId appears only in the URL path; the preparation request is the JSON body.
     */
    override suspend fun createSkillFileUploads(skillId: Long, request: SkillFilePrepareUploadRequest, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { createSkillFileUploadsRequest(request, skillId, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    private fun createSkillUploadRequest(body: CreateSkillUploadRequest?, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("POST")
        createSkillUploadUrl(builder.url, builder.url)
        if (body == null) {
            builder.body = NullBody
            builder.bodyType = getTypeInfoCreateSkillUploadRequest()
        } else {
            builder.body = body
            builder.bodyType = getTypeInfoCreateSkillUploadRequest()
        }
        createSkillUploadHeaders(Authorization, builder.headers)
    }

    override suspend fun createSkillUpload(request: CreateSkillUploadRequest, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { createSkillUploadRequest(request, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    private fun deleteCloudSkillRequest(skillId: Long, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        // DELETE with no body, sent to the same path that updateCloudSkill patches.
        builder.method = HttpMethod.parse("DELETE")
        deleteCloudSkillUrl(skillId, builder.url, builder.url)
        deleteCloudSkillHeaders(Authorization, builder.headers)
    }

    override suspend fun deleteCloudSkill(skillId: Long, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { deleteCloudSkillRequest(skillId, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    private fun downloadCloudSkillRequest(skillId: Long, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("GET")
        downloadCloudSkillUrl(skillId, builder.url, builder.url)
        downloadCloudSkillHeaders(Authorization, builder.headers)
    }

    override suspend fun downloadCloudSkill(skillId: Long, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { downloadCloudSkillRequest(skillId, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    /**
     * Passes the whole builder plus builder.url twice because getCloudSkillsUrl needs the builder
     * for query parameters and the URL builder for the path.
     */
    private fun getCloudSkillsRequest(page: Int, pageSize: Int, skillType: String?, capabilityType: String?, robotModel: String?, status: String?, search: String?, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("GET")
        getCloudSkillsUrl(page, pageSize, skillType, capabilityType, robotModel, status, search, builder, builder.url, builder.url)
        getCloudSkillsHeaders(Authorization, builder.headers)
    }

    /**
     * Null filters are passed on as null and left out of the query when the URL is built.
     */
    override suspend fun getCloudSkills(page: Int, pageSize: Int, skillType: String?, capabilityType: String?, robotModel: String?, status: String?, search: String?, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { getCloudSkillsRequest(page, pageSize, skillType, capabilityType, robotModel, status, search, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    private fun getSkillUploadStatusRequest(packageId: Long, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        builder.method = HttpMethod.parse("GET")
        getSkillUploadStatusUrl(packageId, builder.url, builder.url)
        getSkillUploadStatusHeaders(Authorization, builder.headers)
    }

    /**
     * Reads one package on the uploads path that createSkillUpload posts to.
     */
    override suspend fun getSkillUploadStatus(packageId: Long, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { getSkillUploadStatusRequest(packageId, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    private fun updateCloudSkillRequest(body: UpdateCloudSkillRequest?, skillId: Long, Authorization: Map<String, String>, builder: HttpRequestBuilder): Unit {
        val _method = HttpMethod.Get
        // PATCH with a JSON body to the same path that deleteCloudSkill uses.
        builder.method = HttpMethod.parse("PATCH")
        updateCloudSkillUrl(skillId, builder.url, builder.url)
        if (body == null) {
            builder.body = NullBody
            builder.bodyType = getTypeInfoUpdateCloudSkillRequest()
        } else {
            builder.body = body
            builder.bodyType = getTypeInfoUpdateCloudSkillRequest()
        }
        updateCloudSkillHeaders(Authorization, builder.headers)
    }

    override suspend fun updateCloudSkill(skillId: Long, request: UpdateCloudSkillRequest, headers: Map<String, String>): HttpResponse {
        val _requestConfig: HttpRequestBuilder.() -> Unit = { updateCloudSkillRequest(request, skillId, headers, this) }
        return _helper.suspendRequest(_httpClient, _requestConfig, getTypeInfoHttpResponse())!!
    }

    /**
     * typeInfo is reified, so each function captures the full compile-time type. Each public
     * method passes this one, so its result is typed as HttpResponse.
     */
    private fun getTypeInfoHttpResponse(): TypeInfo = typeInfo<HttpResponse>()

    /**
     * Assigned as bodyType, so the client's content conversion encodes the request as this class.
     */
    private fun getTypeInfoAiIconGenerationRequest(): TypeInfo = typeInfo<AiIconGenerationRequest>()

    private fun getTypeInfoSkillFilePrepareUploadRequest(): TypeInfo = typeInfo<SkillFilePrepareUploadRequest>()

    private fun getTypeInfoCreateSkillUploadRequest(): TypeInfo = typeInfo<CreateSkillUploadRequest>()

    private fun getTypeInfoUpdateCloudSkillRequest(): TypeInfo = typeInfo<UpdateCloudSkillRequest>()
}
