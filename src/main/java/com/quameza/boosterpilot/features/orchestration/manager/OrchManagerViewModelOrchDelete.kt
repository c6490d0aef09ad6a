/*
 * Deletes one orchestration on an agent, and removes it from local state through deleteOrch only
 * after the request succeeds.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog

import java.util.concurrent.CancellationException

internal suspend fun OrchManagerViewModel.runOrchDelete(agentId: String, orchId: String) {
    try {
        val request = buildOrchRequest(agentId) { orchDeleteLambda(orchId, it) }
        val result = requestOrchestration(request)
        // Local removal waits for success, so a failed request leaves the list unchanged and shows
        // a toast.
        if (result.isSuccess) {
            deleteOrch(orchId)
        } else {
            CommonToast.show(R.string.request_failed)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BLog.d(TAG, e.toString())
        CommonToast.show(R.string.request_failed)
    }
}

internal fun orchDeleteLambda(
    orchId: String,
    builder: BoosterAgentApi.AgentOrchestrationRequest.Builder
) {
    // Only the orchestration id goes into the delete message; the agent comes from the argument
    // passed to buildOrchRequest.
    builder.setOrchDelete(BoosterAgentApi.OrchDeleteRequest.newBuilder().setOrchId(orchId).build())
}
