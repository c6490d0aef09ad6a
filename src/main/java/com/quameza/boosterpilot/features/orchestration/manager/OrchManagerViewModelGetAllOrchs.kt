/*
 * Fetches all orchestrations with a request built without an agent id and passes the mapped list
 * to updateOrchList. A failed result is only logged, while any exception other than cancellation
 * is logged and also shown as a toast.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper

import java.util.concurrent.CancellationException

internal suspend fun OrchManagerViewModel.runGetAllOrchs() {
    try {
        val request = buildOrchRequest { getAllOrchsLambda(it) }
        val result = requestOrchestration(request)
        // Unlike the create and delete paths, a failed result shows no toast here and only writes
        // an error log.
        if (!result.isSuccess) {
            BLog.e(TAG, "getAllOrchs failed")
            return
        }
        val reply = result.response as BoosterAgentManager.OrchestrationOperationResponse? ?: return
        val agentInfo = AgentManagerOrchestrationMapper.getAllOrchList(reply)
        updateOrchList(agentInfo, false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BLog.d(TAG, e.toString())
        CommonToast.show(R.string.request_failed)
    }
}

internal fun getAllOrchsLambda(
    builder: BoosterAgentApi.AgentOrchestrationRequest.Builder
) {
    // The get-all request has no fields set; only its presence in the builder selects this
    // operation.
    builder.setOrchGetAll(BoosterAgentApi.OrchGetAllRequest.newBuilder().build())
}
