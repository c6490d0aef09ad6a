/*
 * Creates an orchestration on the current robot's agent over a socket RPC and returns its id, or
 * null on failure. A single create request carries the name, the optional decoded icon and
 * activated=true. If the orchestration that comes back is not activated, the same values are
 * re-sent through separate set-name, set-icon and set-activated calls. Every request goes through
 * requestOrchestration, which targets the agent IP read from RobotSession on each call.
 */
package com.quameza.boosterpilot.features.orchestration.repo

import booster.agent.base.BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION
import booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest
import booster.agent.manager.BoosterAgentApi.OrchCreateRequest
import booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest
import booster.agent.manager.BoosterAgentApi.OrchSetIconRequest
import booster.agent.manager.BoosterAgentApi.OrchSetNameRequest
import booster.agent.manager.BoosterAgentManager.OrchestrationOperationRequest
import booster.agent.manager.BoosterAgentManager.OrchestrationOperationResponse
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper.getSingleOrch
import com.quameza.boosterpilot.utils.net.AgentManagerPbResult
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.google.protobuf.ByteString
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
class DefaultOrchRepository(
    private val robotSession: RobotSession,
    private val currentAgentSession: CurrentAgentSession,
) : OrchRepository {
    /**
     * Read on every request, so it follows robot changes; it falls back to an empty string when no
     * robot is selected.
     */
    private val agentIp: String
        get() = robotSession.currentRobot?.getAgentIp() ?: ""

    /**
     * Default agent for buildOrchRequest; the follow-up set calls use the agentId passed to
     * orchCreate.
     */
    private val currentAgentId: String
        get() = currentAgentSession.orchestrationAgentId

    override suspend fun orchCreate(
        agentId: String,
        name: String,
        base64Image: String?,
    ): String? {
        // Cancellation is rethrown so coroutine cancellation still propagates. Any other
        // exception, including a Base64 decode error from a malformed image, is logged and becomes
        // null.
        return try {
            val result =
                requestOrchestration(
                    buildOrchRequest(agentId) {
                        orchCreate =
                            OrchCreateRequest.newBuilder()
                                .setName(name)
                                .apply {
                                    // BoosterAgent create orchestration with icon
                                    if (base64Image != null) {
                                        // The icon is decoded here, so invalid Base64 throws
                                        // before any request is sent.
                                        iconContent = ByteString.copyFrom(Base64.decode(base64Image))
                                    }
                                }
                                .setActivated(true)
                                .build()
                    },
                )
            // A failed create returns null without trying the fallback calls.
            if (result.isSuccess.not()) {
                BLog.e(TAG, "orchCreate failed: ${result.errorInfo}")
                return null
            }

            // A missing response, or a null from getSingleOrch, also yields null.
            val orch = result.response?.let { getSingleOrch(it) } ?: return null
            // Runs before the id is returned. An exception thrown inside it reaches the catch
            // below, so orchCreate returns null even though the orchestration already exists.
            fallbackToOldCreateApisIfNeeded(orch, name, base64Image, agentId)
            return orch.id
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BLog.e(TAG, "orchCreate failed", e)
            null
        }
    }

    /**
     * orchCreate and the set calls always pass agentId explicitly; the currentAgentId default
     * applies only to callers that omit it.
     */
    private fun buildOrchRequest(
        agentId: String = currentAgentId,
        buildAgentReq: AgentOrchestrationRequest.Builder.() -> Unit,
    ): OrchestrationOperationRequest {
        return AgentManagerOrchestrationMapper.buildRequest(
            agentId = agentId,
            buildAgentReq = buildAgentReq,
        )
    }

    private suspend fun fallbackToOldCreateApisIfNeeded(
        createdOrch: OrchInfo,
        initialName: String,
        initialIconBase64: String?,
        agentId: String,
    ) {
        // A false activated flag is taken to mean the create request's extra fields were not
        // applied, so they are sent again one by one.
        if (createdOrch.activated) {
            return
        }

        val orchId = createdOrch.id
        // Order is name, then icon if given, then activation last. Each call's result is ignored,
        // so a failed step does not stop the later ones.
        orchSetName(orchId, initialName, agentId)

        if (initialIconBase64 != null) {
            orchSetIcon(orchId, initialIconBase64, agentId)
        }

        orchSetActivated(orchId, true, agentId)
    }

    private suspend fun orchSetActivated(
        orchId: String,
        activated: Boolean,
        agentId: String,
    ) {
        // The response is discarded; success is not checked.
        requestOrchestration(
            buildOrchRequest(agentId) {
                orchSetActivated =
                    OrchSetActivatedRequest.newBuilder()
                        .setOrchId(orchId)
                        .setActivated(activated)
                        .build()
            },
        )
    }

    private suspend fun orchSetIcon(
        orchId: String,
        icon: String,
        agentId: String,
    ) {
        requestOrchestration(
            buildOrchRequest(agentId) {
                orchSetIcon =
                    OrchSetIconRequest.newBuilder()
                        .setOrchId(orchId)
                        .setContent(ByteString.copyFrom(Base64.decode(icon)))
                        .build()
            },
        )
    }

    private suspend fun orchSetName(
        orchId: String,
        name: String,
        agentId: String,
    ) {
        requestOrchestration(
            buildOrchRequest(agentId) {
                orchSetName =
                    OrchSetNameRequest.newBuilder()
                        .setOrchId(orchId)
                        .setName(name)
                        .build()
            },
        )
    }

    /**
     * Each request waits at most 8000 ms, so the fallback path can make up to four sequential
     * requests before orchCreate returns.
     */
    private suspend fun requestOrchestration(requestBody: OrchestrationOperationRequest): AgentManagerPbResult<OrchestrationOperationResponse> {
        return AgentManagerSocketCompatClient.request(
            ip = agentIp,
            apiId = RPC_API_ID_ORCHESTRATION_OPERATION,
            requestBody = requestBody,
            responseClass = OrchestrationOperationResponse::class.java,
            timeoutMillis = 8000,
        )
    }

    /**
     * TAG labels every BLog entry from this class.
     */
    private companion object {
        private const val TAG = "DefaultOrchRepository"
    }
}
