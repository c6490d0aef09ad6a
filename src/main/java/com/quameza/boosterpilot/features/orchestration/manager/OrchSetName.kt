/*
 * Renames one orchestration through the agent for the given agentId. On success, it puts the new
 * name into the view model's cached orchList. On a failed response or any exception, it shows a
 * request-failed toast instead.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import java.util.concurrent.CancellationException

internal suspend fun OrchManagerViewModel.runOrchSetName(orchId: String, name: String, agentId: String) {
    try {
        val request = buildOrchRequest(agentId) {
            it.setOrchSetName(
                BoosterAgentApi.OrchSetNameRequest.newBuilder()
                    .setOrchId(orchId)
                    .setName(name)
                    .build()
            )
        }
        val response = requestOrchestration(request)
        if (response.isSuccess) {
            // The name is set on a copy of the matching entry, not on the listed object; other
            // entries pass through unchanged.
            val list = orchList.value.list.map { item ->
                if (item.id == orchId) item.copy().also { it.name = name } else item
            }
            updateOrchList(list, false)
        } else {
            CommonToast.show(R.string.request_failed)
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not caught by the generic handler below and
        // reported as a failed request.
        throw e
    } catch (e: Exception) {
        BLog.d(TAG, e.toString())
        CommonToast.show(R.string.request_failed)
    }
}
