package com.quameza.kmp.internal.feature.store

import com.quameza.kmp.internal.feature.store.model.AgentDetail
import com.quameza.kmp.internal.feature.store.model.AgentInstallInfo
import com.quameza.kmp.internal.feature.store.model.AgentUserManual
import com.quameza.kmp.internal.feature.store.model.StoreResponse
import com.quameza.kmp.internal.net.http.AgentStoreApi
import com.quameza.kmp.internal.net.http.HttpApiClient
import com.quameza.kmp.internal.net.http.createAgentStoreApi
import com.quameza.kmp.internal.net.http.parse

/**
 * Repository for Agent Store operations.
 *
 * Wraps [AgentStoreApi] with a json deserialization and error handling.
 *
 * @param storeApi Agent Store Ktorfit API interface
 */
class AgentStoreRepository(
    private val storeApi: AgentStoreApi = createAgentStoreApi(HttpApiClient().buildKtorfit())
) {
    /**
     * Fetches the list of available agents from the store.
     *
     * @param page Page number
     * @param robotModel Robot hardware model identifier
     * @param region Locale region
     * @param platform Optional platform override
     * @param nvidiaVersion Optional NVIDIA version override
     * @param qnnVersion Optional QNN version override
     * @return [StoreResponse], or null if the body is blank or the request fails
     */
    suspend fun getAgentStore(
        page: Int,
        robotModel: String,
        region: String,
        platform: String? = null,
        nvidiaVersion: String? = null,
        qnnVersion: String? = null
    ): StoreResponse? {
        return try {
            // The API takes page last, after the optional overrides, not first as this method
            // does. Keep this order if either signature changes.
            val response = storeApi.getAgentStore(robotModel, region, platform, nvidiaVersion, qnnVersion, page)
            response.parse<StoreResponse>()
        } catch (e: Exception) {
            // Any exception, including a parse failure, becomes null, so callers cannot tell a
            // failed request from an empty result.
            null
        }
    }

    /**
     * Fetches the details of a specific agent.
     * @return [AgentDetail], or null if the body is blank or the request fails
     */
    suspend fun getAgentDetail(
        agentId: String,
        robotModel: String,
        region: String,
        platform: String? = null,
        nvidiaVersion: String? = null,
        qnnVersion: String? = null
    ): AgentDetail? {
        return try {
            val response =
                storeApi.getAgentDetail(
                    agentId,
                    robotModel,
                    region,
                    platform,
                    nvidiaVersion,
                    qnnVersion
                )
            response.parse<AgentDetail>()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetches install information for one agent. Returns null on any exception, like the calls
     * above.
     */
    suspend fun getAgentInstallInfo(
        agentId: String,
        robotModel: String,
        region: String,
        platform: String? = null,
        nvidiaVersion: String? = null,
        qnnVersion: String? = null
    ): AgentInstallInfo? {
        return try {
            // The third API parameter is left at its default
            val response =
                storeApi.getAgentInstallInfo(
                    agentId,
                    robotModel,
                    region = region,
                    platform = platform,
                    nvidiaVersion = nvidiaVersion,
                    qnnVersion = qnnVersion
                )
            response.parse<AgentInstallInfo>()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getAgentUserManual(agentId: String, version: String, region: String): AgentUserManual? {
        return try {
            val response = storeApi.getAgentUserManual(agentId, version, region)
            // The type argument is nullable here, unlike the other parse calls. Null can therefore
            // come from parse itself as well as from the catch.
            response.parse<AgentUserManual?>()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the other calls, this has no try/catch, so request failures reach the caller. It also
     * returns the API's raw result without calling parse.
     */
    suspend fun checkUpdate(
        agentId: String,
        version: String,
        robotModel: String,
        region: String,
        platform: String? = null,
        nvidiaVersion: String? = null,
        qnnVersion: String? = null
    ) = storeApi.checkUpdate(
        agentId,
        version,
        robotModel,
        region,
        platform,
        nvidiaVersion,
        qnnVersion
    )
}
