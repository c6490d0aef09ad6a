/*
 * Implements AgentStoreApi as five GET calls against an agent-store HTTP service, each returning
 * the raw HttpResponse. Every public method hands a builder block to
 * KtorfitConverterHelper.suspendRequest. That block calls a private companion function which sets
 * the method, then builds the URL and query string from _baseUrl and the arguments, then copies
 * the caller's headers. The service instance is passed into the companion functions so they can
 * read _baseUrl. Nothing is shared between calls beyond the three constructor values.
 */
package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * _baseUrl is joined to each path by plain string concatenation with no separator, so it must end
 * in a slash. A base ending in "/" yields ".../api/v1/agent/store/", while a base without one gets
 * "api" glued straight onto its last segment. _httpClient performs the requests and _helper wraps
 * each one in suspendRequest.
 */
public class _AgentStoreApiImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : AgentStoreApi {
    /**
     * Lists store entries page by page. robotModel and region are non-null here, so robot_model
     * and region are always sent. platform, nvidia_jetpack_main_version and qti_qnn_main_version
     * are left out when null. The response comes back unchanged, so checking the status is up to
     * the caller. The !! throws NullPointerException if the helper yields null.
     */
    override suspend fun getAgentStore(
        robotModel: String,
        region: String,
        platform: String?,
        nvidiaVersion: String?,
        qnnVersion: String?,
        page: Int,
        pageSize: Int,
        headers: Map<String, String>,
    ): HttpResponse =
        _helper.suspendRequest(_httpClient, {
            // this@_AgentStoreApiImpl is the service instance. The trailing this is the
            // HttpRequestBuilder that the helper supplies to the block.
            _AgentStoreApiImpl.getAgentStoreLambda(this@_AgentStoreApiImpl, robotModel, region, platform, nvidiaVersion, qnnVersion, page, pageSize, headers, this)
        }, typeInfo<HttpResponse>())!!

    /**
     * Fetches one entry by agentId. It sends the same query filters as getAgentStore but has no
     * paging.
     */
    override suspend fun getAgentDetail(
        agentId: String,
        robotModel: String,
        region: String,
        platform: String?,
        nvidiaVersion: String?,
        qnnVersion: String?,
        headers: Map<String, String>,
    ): HttpResponse =
        _helper.suspendRequest(_httpClient, {
            _AgentStoreApiImpl.getAgentDetailLambda(this@_AgentStoreApiImpl, agentId, robotModel, region, platform, nvidiaVersion, qnnVersion, headers, this)
        }, typeInfo<HttpResponse>())!!

    /**
     * Asks whether a release newer than version exists. version is sent as current_version, unlike
     * getAgentUserManual and getAgentInstallInfo, which send it as version.
     */
    override suspend fun checkUpdate(
        agentId: String,
        version: String,
        robotModel: String,
        region: String,
        platform: String?,
        nvidiaVersion: String?,
        qnnVersion: String?,
        headers: Map<String, String>,
    ): HttpResponse =
        _helper.suspendRequest(_httpClient, {
            _AgentStoreApiImpl.checkUpdateLambda(this@_AgentStoreApiImpl, agentId, version, robotModel, region, platform, nvidiaVersion, qnnVersion, headers, this)
        }, typeInfo<HttpResponse>())!!

    /**
     * Only version and region travel as query parameters here; no robot, platform or
     * runtime-version filters are sent.
     */
    override suspend fun getAgentUserManual(
        agentId: String,
        version: String,
        region: String,
        headers: Map<String, String>,
    ): HttpResponse =
        _helper.suspendRequest(_httpClient, {
            _AgentStoreApiImpl.getAgentUserManualLambda(this@_AgentStoreApiImpl, agentId, version, region, headers, this)
        }, typeInfo<HttpResponse>())!!

    /**
     * The parameter order is robotModel then version, the reverse of checkUpdate. The companion
     * function takes them in the same order, so any reordering must change both the signature and
     * the call together.
     */
    override suspend fun getAgentInstallInfo(
        agentId: String,
        robotModel: String,
        version: String,
        region: String,
        platform: String?,
        nvidiaVersion: String?,
        qnnVersion: String?,
        headers: Map<String, String>,
    ): HttpResponse =
        _helper.suspendRequest(_httpClient, {
            _AgentStoreApiImpl.getAgentInstallInfoLambda(this@_AgentStoreApiImpl, agentId, robotModel, version, region, platform, nvidiaVersion, qnnVersion, headers, this)
        }, typeInfo<HttpResponse>())!!

    /**
     * Each endpoint has three private helpers. Its Lambda sets GET, then calls the Url helper and
     * then the Headers helper, all on the same request builder.
     */
    public companion object {
        private fun getAgentStoreLambda(
            `$this`: _AgentStoreApiImpl,
            robotModel: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            page: Int,
            pageSize: Int,
            headers: Map<String, String>,
            requestBuilder: HttpRequestBuilder,
        ) {
            requestBuilder.method = HttpMethod.Get
            getAgentStoreLambdaUrl(requestBuilder, `$this`, robotModel, region, platform, nvidiaVersion,
                    qnnVersion, page, pageSize, requestBuilder.url, requestBuilder.url)
            getAgentStoreLambdaHeaders(headers, requestBuilder.headers)
        }

        private fun getAgentStoreLambdaUrl(
            requestBuilder: HttpRequestBuilder,
            `$this`: _AgentStoreApiImpl,
            robotModel: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            page: Int,
            pageSize: Int,
            urlBuilder: URLBuilder,
            urlBuilder_: URLBuilder,
        ) {
            // takeFrom parses the joined string into the builder's URL before any parameter is
            // appended, so the query built below is added onto this path.
            urlBuilder.takeFrom("${`$this`._baseUrl}api/v1/agent/store/")
            if (robotModel != null) {
                // parameter() appends to the URL's query. On the public path robotModel comes from
                // a non-null argument, so this branch always runs there.
                requestBuilder.parameter("robot_model", robotModel)
            }
            if (region != null) {
                requestBuilder.parameter("region", region)
            }
            if (platform != null) {
                requestBuilder.parameter("platform", platform)
            }
            if (nvidiaVersion != null) {
                requestBuilder.parameter("nvidia_jetpack_main_version", nvidiaVersion)
            }
            if (qnnVersion != null) {
                requestBuilder.parameter("qti_qnn_main_version", qnnVersion)
            }
            // page and pageSize are Ints and are always sent, turned to text with no range check,
            // so zero or negative values pass through unchanged. For example, page = 2 and
            // pageSize = 20 append page=2&page_size=20 after the filters.
            requestBuilder.parameter("page", "$page")
            requestBuilder.parameter("page_size", "$pageSize")
        }

        /**
         * append adds a value rather than replacing one, so a header name already present on the
         * builder ends up with both values. An empty map adds nothing. Map keys are unique, so the
         * map itself cannot add the same name twice.
         */
        private fun getAgentStoreLambdaHeaders(headers: Map<String, String>, headersBuilder: HeadersBuilder) {
            headers.forEach { (key, value) ->
                headersBuilder.append(key, value)
            }
        }

        /**
         * Works like getAgentStoreLambda without the paging values: it sets the method, then the
         * URL, then the headers.
         */
        private fun getAgentDetailLambda(
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            robotModel: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            headers: Map<String, String>,
            requestBuilder: HttpRequestBuilder,
        ) {
            requestBuilder.method = HttpMethod.Get
            getAgentDetailLambdaUrl(requestBuilder, `$this`, agentId, robotModel, region, platform,
                    nvidiaVersion, qnnVersion, requestBuilder.url, requestBuilder.url)
            getAgentDetailLambdaHeaders(headers, requestBuilder.headers)
        }

        private fun getAgentDetailLambdaUrl(
            requestBuilder: HttpRequestBuilder,
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            robotModel: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            urlBuilder: URLBuilder,
            urlBuilder_: URLBuilder,
        ) {
            // encodeURLPath percent-encodes agentId before it is inserted, so characters such as
            // spaces cannot break the path. The detail path has no trailing slash: id 42 gives
            // api/v1/agent/store/42.
            urlBuilder.takeFrom("${`$this`._baseUrl}api/v1/agent/store/${"$agentId".encodeURLPath()}")
            if (robotModel != null) {
                requestBuilder.parameter("robot_model", robotModel)
            }
            if (region != null) {
                requestBuilder.parameter("region", region)
            }
            if (platform != null) {
                requestBuilder.parameter("platform", platform)
            }
            if (nvidiaVersion != null) {
                requestBuilder.parameter("nvidia_jetpack_main_version", nvidiaVersion)
            }
            if (qnnVersion != null) {
                requestBuilder.parameter("qti_qnn_main_version", qnnVersion)
            }
        }

        /**
         * This does the same copy as getAgentStoreLambdaHeaders. All five header helpers are
         * identical, so any change to header handling must be made in each of them.
         */
        private fun getAgentDetailLambdaHeaders(headers: Map<String, String>, headersBuilder: HeadersBuilder) {
            headers.forEach { (key, value) ->
                headersBuilder.append(key, value)
            }
        }

        private fun checkUpdateLambda(
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            version: String?,
            robotModel: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            headers: Map<String, String>,
            requestBuilder: HttpRequestBuilder,
        ) {
            requestBuilder.method = HttpMethod.Get
            checkUpdateLambdaUrl(requestBuilder, `$this`, agentId, version, robotModel, region,
                    platform, nvidiaVersion, qnnVersion, requestBuilder.url, requestBuilder.url)
            checkUpdateLambdaHeaders(headers, requestBuilder.headers)
        }

        private fun checkUpdateLambdaUrl(
            requestBuilder: HttpRequestBuilder,
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            version: String?,
            robotModel: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            urlBuilder: URLBuilder,
            urlBuilder_: URLBuilder,
        ) {
            // The path is store/{agentId}/check-update/ with a trailing slash, and current_version
            // comes before the other filters in the query.
            urlBuilder.takeFrom("${`$this`._baseUrl}api/v1/agent/store/${"$agentId".encodeURLPath()}/check-update/")
            if (version != null) {
                requestBuilder.parameter("current_version", version)
            }
            if (robotModel != null) {
                requestBuilder.parameter("robot_model", robotModel)
            }
            if (region != null) {
                requestBuilder.parameter("region", region)
            }
            if (platform != null) {
                requestBuilder.parameter("platform", platform)
            }
            if (nvidiaVersion != null) {
                requestBuilder.parameter("nvidia_jetpack_main_version", nvidiaVersion)
            }
            if (qnnVersion != null) {
                requestBuilder.parameter("qti_qnn_main_version", qnnVersion)
            }
        }

        private fun checkUpdateLambdaHeaders(headers: Map<String, String>, headersBuilder: HeadersBuilder) {
            headers.forEach { (key, value) ->
                headersBuilder.append(key, value)
            }
        }

        private fun getAgentUserManualLambda(
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            version: String?,
            region: String?,
            headers: Map<String, String>,
            requestBuilder: HttpRequestBuilder,
        ) {
            requestBuilder.method = HttpMethod.Get
            getAgentUserManualLambdaUrl(requestBuilder, `$this`, agentId, version, region,
                    requestBuilder.url, requestBuilder.url)
            getAgentUserManualLambdaHeaders(headers, requestBuilder.headers)
        }

        private fun getAgentUserManualLambdaUrl(
            requestBuilder: HttpRequestBuilder,
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            version: String?,
            region: String?,
            urlBuilder: URLBuilder,
            urlBuilder_: URLBuilder,
        ) {
            // The path ends in user-manual/ with a trailing slash. Both query values are skipped
            // when null, though the public method only ever passes non-null ones.
            urlBuilder.takeFrom("${`$this`._baseUrl}api/v1/agent/store/${"$agentId".encodeURLPath()}/user-manual/")
            if (version != null) {
                requestBuilder.parameter("version", version)
            }
            if (region != null) {
                requestBuilder.parameter("region", region)
            }
        }

        private fun getAgentUserManualLambdaHeaders(headers: Map<String, String>, headersBuilder: HeadersBuilder) {
            headers.forEach { (key, value) ->
                headersBuilder.append(key, value)
            }
        }

        private fun getAgentInstallInfoLambda(
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            robotModel: String?,
            version: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            headers: Map<String, String>,
            requestBuilder: HttpRequestBuilder,
        ) {
            requestBuilder.method = HttpMethod.Get
            getAgentInstallInfoLambdaUrl(requestBuilder, `$this`, agentId, robotModel, version,
                    region, platform, nvidiaVersion, qnnVersion, requestBuilder.url, requestBuilder.url)
            getAgentInstallInfoLambdaHeaders(headers, requestBuilder.headers)
        }

        private fun getAgentInstallInfoLambdaUrl(
            requestBuilder: HttpRequestBuilder,
            `$this`: _AgentStoreApiImpl,
            agentId: String?,
            robotModel: String?,
            version: String?,
            region: String?,
            platform: String?,
            nvidiaVersion: String?,
            qnnVersion: String?,
            urlBuilder: URLBuilder,
            urlBuilder_: URLBuilder,
        ) {
            // Unlike the check-update and user-manual paths, install has no trailing slash. The
            // query order is robot_model, version, region, then the optional filters.
            urlBuilder.takeFrom("${`$this`._baseUrl}api/v1/agent/store/${"$agentId".encodeURLPath()}/install")
            if (robotModel != null) {
                requestBuilder.parameter("robot_model", robotModel)
            }
            if (version != null) {
                requestBuilder.parameter("version", version)
            }
            if (region != null) {
                requestBuilder.parameter("region", region)
            }
            if (platform != null) {
                requestBuilder.parameter("platform", platform)
            }
            if (nvidiaVersion != null) {
                requestBuilder.parameter("nvidia_jetpack_main_version", nvidiaVersion)
            }
            if (qnnVersion != null) {
                requestBuilder.parameter("qti_qnn_main_version", qnnVersion)
            }
        }

        private fun getAgentInstallInfoLambdaHeaders(headers: Map<String, String>, headersBuilder: HeadersBuilder) {
            headers.forEach { (key, value) ->
                headersBuilder.append(key, value)
            }
        }
    }
}
