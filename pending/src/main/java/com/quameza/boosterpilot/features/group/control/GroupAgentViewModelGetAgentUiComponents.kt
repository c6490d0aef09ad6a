/*
 * Asks one agent, through the agent manager at agentIp, for its UI component list.
 * shouldApplyResponse chooses between a JSON request and a protobuf socket request. Only the JSON
 * path parses the reply into AgentComponents and passes it to updateAgentComponents; the protobuf
 * path only logs a failure. Errors other than cancellation are logged and swallowed, so callers
 * never see an exception.
 */
package com.quameza.boosterpilot.features.group.control

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

import com.quameza.boosterpilot.features.main.robotcontrol.Agent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentComponents
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.AgentUtil
import com.google.gson.Gson

import java.util.concurrent.CancellationException

import org.json.JSONObject

private suspend fun GroupAgentViewModel.getAgentUiComponents(
    shouldApplyResponse: Boolean,
    agent: Agent,
) {
    try {
        if (shouldApplyResponse) {
            // JSON request whose result is applied to the view model's components
            val agentObj = JSONObject().apply {
                put("agent_id", agent.id)
            }
            val methodObj = JSONObject().apply {
                put("event", "get_agent_ui_component_list")
            }
            val result = AgentUtil.requestObj(
                agentIp,
                "send_to_agent",
                agentObj,
                methodObj,
            )
            // A failed JSON request only logs result.error, and the components already held are
            // not touched.
            if (result.success) {
                // A successful result with a null payload does nothing.
                result.result?.let {
                    val component = Gson().fromJson(it, AgentComponents::class.java)
                    updateAgentComponents(component, agent.id, true)
                }
            } else {
                BLog.d("GroupAgentViewModel", "getAgentUiComponents legacy request failed: ${result.error}")
            }
        } else {
            // Sends a SendToAgentRequest for agent.id that wraps an empty
            // GetAgentUiComponentListRequest and expects a SendToAgentResponse back.
            val result = AgentManagerSocketCompatClient.request(
                agentIp,
                BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
                BoosterAgentManager.SendToAgentRequest.newBuilder()
                    .setAgentId(agent.id)
                    .setAgentReq(
                        BoosterAgentApi.AgentUiRequest.newBuilder()
                            .setGetAgentUiComponentList(
                                BoosterAgentApi.GetAgentUiComponentListRequest.newBuilder()
                            )
                    )
                    .build(),
                BoosterAgentManager.SendToAgentResponse::class.java,
                8000,
            )
            if (!result.isSuccess) {
                BLog.d("GroupAgentViewModel", "getAgentUiComponents failed: ${result.errorInfo} status=${result.status}")
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still ends when its scope is cancelled;
        // otherwise the broad Exception catch below would swallow it.
        throw e
    } catch (e: Exception) {
        BLog.d("GroupAgentViewModel", e.toString())
    }
}
