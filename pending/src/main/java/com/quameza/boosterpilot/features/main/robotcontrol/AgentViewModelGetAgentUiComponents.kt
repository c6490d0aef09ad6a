/*
 * Asks the robot at agentIp for one agent's UI component list, using one of two transports. With
 * shouldApplyResponse set, it sends a JSON send_to_agent request, and a successful result is
 * parsed with Gson and passed to updateAgentComponents. Otherwise a protobuf SendToAgent request
 * goes through the socket client, and only a failure is logged here. Errors other than
 * cancellation are logged, never thrown.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.AgentUtil
import com.google.gson.Gson

import org.json.JSONObject

import java.util.concurrent.CancellationException

internal suspend fun AgentViewModel.getAgentUiComponents(
    shouldApplyResponse: Boolean,
    agent: Agent
) {
    try {
        if (shouldApplyResponse) {
            val agentIdObj = JSONObject()
                .apply {
                    put("agent_id", agent.id)
                }
            val contentObj = JSONObject()
                .apply {
                    put("event", "get_agent_ui_component_list")
                }
            val response = AgentUtil.requestObj(agentIp, "send_to_agent", agentIdObj, contentObj)
            if (response.success) {
                // A successful response with a null result leaves the components unchanged.
                response.result?.let { result ->
                    val components = Gson().fromJson(result, AgentComponents::class.java)
                    updateAgentComponents(components, agent.id, true)
                }
            } else {
                BLog.d(TAG, "getAgentUiComponents legacy request failed: ${response.error}")
            }
            // Ends here so the legacy path never also sends the protobuf request.
            return
        }

        val response = AgentManagerSocketCompatClient.request(
            agentIp,
            BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
            buildSendToAgentRequest(
                agent.id,
                BoosterAgentApi.AgentUiRequest.newBuilder()
                    .setGetAgentUiComponentList(BoosterAgentApi.GetAgentUiComponentListRequest.newBuilder())
                    .build()
            ),
            BoosterAgentManager.SendToAgentResponse::class.java,
            8000,
        )
        if (!response.isSuccess) {
            BLog.d(TAG, "getAgentUiComponents failed: ${response.errorInfo} status=${response.status}")
        }
    } catch (cancellationException: CancellationException) {
        // Rethrown before the generic catch so coroutine cancellation is not logged and swallowed
        // as an ordinary failure.
        throw cancellationException
    } catch (exception: Exception) {
        BLog.d(TAG, "getAgentUiComponents exception agentId=${agent.id}", exception)
    }
}
