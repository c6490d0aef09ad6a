/*
 * Creates an orchestration on an agent. createOrchLambda fills the request through
 * buildOrchRequest, and the mapped reply goes to newOrch and the local list. Name, icon and
 * activation follow-ups run only if the reply shows the entry inactive.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.google.protobuf.ByteString

import java.util.concurrent.CancellationException

internal suspend fun OrchManagerViewModel.runCreateOrch(
    agentId: String,
    name: String,
    iconBytes: ByteArray?
) {
    try {
        val request = buildOrchRequest(agentId) { createOrchLambda(name, iconBytes, it) }
        val result = requestOrchestration(request)
        if (!result.isSuccess) {
            CommonToast.show(R.string.request_failed)
            return
        }
        // A null response, or one that maps to no single orchestration, ends quietly with no
        // toast.
        val reply = result.response as BoosterAgentManager.OrchestrationOperationResponse? ?: return
        val info = AgentManagerOrchestrationMapper.getSingleOrch(reply) ?: return
        newOrch.emit(info)
        addNewOrch(info)
        // The create request already asks for activation, so an inactive reply is completed step
        // by step: name, then the icon if given, then activation.
        if (!info.activated) {
            orchSetName(info.id, name, agentId)
            if (iconBytes != null) {
                orchSetIcon(info.id, iconBytes, agentId)
            }
            orchSetActivated(info, true, agentId)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic handler below does not swallow coroutine
        // cancellation.
        throw e
    } catch (e: Exception) {
        BLog.d(TAG, e.toString())
        CommonToast.show(R.string.request_failed)
    }
}

internal fun createOrchLambda(
    name: String,
    iconBytes: ByteArray?,
    builder: BoosterAgentApi.AgentOrchestrationRequest.Builder
) {
    val orchCreate = BoosterAgentApi.OrchCreateRequest.newBuilder()
        .setName(name)
        .setActivated(true)
    if (iconBytes != null) {
        // Copies the whole array from offset 0 to its size, so later changes to iconBytes do not
        // reach the request.
        val iconContent = ByteString.copyFrom(iconBytes, 0, iconBytes.size)
        orchCreate.setIconContent(iconContent)
    }
    builder.setOrchCreate(orchCreate.build())
}
