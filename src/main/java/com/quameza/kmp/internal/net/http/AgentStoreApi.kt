/*
 * Declares the agent store GET endpoints for Ktorfit. Each suspend method returns the raw
 * HttpResponse, so status checks and parsing are left to the caller. Paths have no leading slash,
 * so they append to the base URL, which HttpApiClient always ends with a slash. Most methods share
 * the same device filters: robot_model and region default to empty strings, while platform and the
 * two accelerator version filters default to null. Every method also accepts extra per-call
 * headers.
 */
package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import io.ktor.client.statement.HttpResponse

/**
 * Agent 商店网络层 API 接口（Ktorfit 注解驱动）。
 *
 * - `path` 为相对路径：`api/v1/agent/store/...`，由 baseUrl 拼接。
 * - 全部返回 `HttpResponse`，由上层自行解析。
 *
 * ## Query 参数规则
 * `robot_model` / `region` 等字符串参数默认空串，可选参数默认 `null`，请求头默认空 Map。
 */
interface AgentStoreApi {

    // ── Get ─────────────────────────────────────────────────────────────
    @GET("api/v1/agent/store/")
    suspend fun getAgentStore(
        @Query("robot_model") robotModel: String = "",
        @Query("region") region: String = "",
        @Query("platform") platform: String? = null,
        @Query("nvidia_jetpack_main_version") nvidiaVersion: String? = null,
        @Query("qti_qnn_main_version") qnnVersion: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * Fills the {agentId} segment from agentId. Unlike the user-manual and check-update paths,
     * this path has no trailing slash.
     */
    @GET("api/v1/agent/store/{agentId}")
    suspend fun getAgentDetail(
        @Path("agentId") agentId: String,
        @Query("robot_model") robotModel: String = "",
        @Query("region") region: String = "",
        @Query("platform") platform: String? = null,
        @Query("nvidia_jetpack_main_version") nvidiaVersion: String? = null,
        @Query("qti_qnn_main_version") qnnVersion: String? = null,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * Takes only version and region as filters, with no device or platform filters.
     */
    @GET("api/v1/agent/store/{agentId}/user-manual/")
    suspend fun getAgentUserManual(
        @Path("agentId") agentId: String,
        @Query("version") version: String = "",
        @Query("region") region: String = "",
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * current_version has no default, so every call must pass the installed version to compare
     * against.
     */
    @GET("api/v1/agent/store/{agentId}/check-update/")
    suspend fun checkUpdate(
        @Path("agentId") agentId: String,
        @Query("current_version") version: String,
        @Query("robot_model") robotModel: String = "",
        @Query("region") region: String = "",
        @Query("platform") platform: String? = null,
        @Query("nvidia_jetpack_main_version") nvidiaVersion: String? = null,
        @Query("qti_qnn_main_version") qnnVersion: String? = null,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse

    /**
     * Takes the same filters as the detail call plus version, which defaults to an empty string.
     * This path also has no trailing slash.
     */
    @GET("api/v1/agent/store/{agentId}/install")
    suspend fun getAgentInstallInfo(
        @Path("agentId") agentId: String,
        @Query("robot_model") robotModel: String = "",
        @Query("version") version: String = "",
        @Query("region") region: String = "",
        @Query("platform") platform: String? = null,
        @Query("nvidia_jetpack_main_version") nvidiaVersion: String? = null,
        @Query("qti_qnn_main_version") qnnVersion: String? = null,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): HttpResponse
}
