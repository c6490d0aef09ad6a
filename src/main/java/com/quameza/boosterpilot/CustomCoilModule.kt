/*
 * Plugs agent-hosted resources into Coil: an ImageLoader builder extension registers a keyer and a
 * fetcher for AgentResource models, and fetchAgentResource retrieves their bytes over the agent
 * manager RPC. The model's type picks the request: type 0 reads the file at resourcePath from the
 * agent, and type 1 asks for the icon of the orchestration whose id is resourcePath. Every failure
 * becomes a null result, except coroutine cancellation.
 */
package com.quameza.boosterpilot

import booster.agent.base.BoosterAgentBase.RpcApiID
import booster.agent.manager.BoosterAgentApi.OrchGetIconRequest
import booster.agent.manager.BoosterAgentManager.GetAgentResourceRequest
import booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse
import booster.agent.manager.BoosterAgentManager.OrchestrationOperationResponse
import coil3.ImageLoader
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentUtil
import java.util.concurrent.CancellationException

private const val COIL_AGENT_RESOURCE_TAG = "CoilAgentResource"

fun ImageLoader.Builder.addAgentResourceComponents(): ImageLoader.Builder =
    components {
        // Both registrations are keyed on AgentResource::class, so they apply only to requests
        // whose data is an AgentResource.
        add(AgentResourceKeyer(), AgentResource::class)
        add(AgentResourceFetcher.Factory(), AgentResource::class)
    }

/**
 * Loads the raw bytes of [model] from its agent; returns null when the request fails,
 * the type is unsupported or the content is empty.
 */
internal suspend fun fetchAgentResource(model: AgentResource): ByteArray? {
    return try {
        // An empty payload is mapped to null for both supported types, so callers cannot tell a
        // failed request from a zero-length resource.
        when (model.type) {
            // plain resource file of the agent
            0 -> AgentUtil.requestAgentManager<GetAgentResourceResponse>(
                model.ip,
                RpcApiID.RPC_API_ID_GET_AGENT_RESOURCE,
                GetAgentResourceRequest.newBuilder()
                    .setAgentId(model.agentId)
                    .setAgentResourcePath(model.resourcePath)
                    .build(),
            ).getOrNull()?.resourceContent?.toByteArray()?.takeIf { it.isNotEmpty() }

            // icon of an orchestration
            1 -> AgentUtil.requestAgentManager<OrchestrationOperationResponse>(
                model.ip,
                RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
                AgentManagerOrchestrationMapper.buildRequest(model.agentId) {
                    setOrchGetIcon(
                        OrchGetIconRequest.newBuilder()
                            .setOrchId(model.resourcePath)
                            .build()
                    )
                },
            ).getOrNull()
                ?.let(AgentManagerOrchestrationMapper::getIconContent)
                ?.takeIf { it.isNotEmpty() }

            else -> {
                BLog.w(COIL_AGENT_RESOURCE_TAG, "unsupported agent resource type: ${model.type}")
                null
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic catch so that a cancelled coroutine stops
        // instead of being logged as a failed fetch that returns null.
        throw e
    } catch (e: Exception) {
        BLog.e(COIL_AGENT_RESOURCE_TAG, "fetch agent resource exception", e)
        null
    }
}
