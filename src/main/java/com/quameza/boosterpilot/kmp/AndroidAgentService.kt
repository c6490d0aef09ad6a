/*
 * Asks a robot agent for its UI component list. It builds a SendToAgentRequest that wraps a
 * GetAgentUiComponentListRequest and sends it over the agent-manager socket client to the current
 * robot's agent IP. The caller gets no data back, because this method discards the client's
 * result.
 */
package com.quameza.boosterpilot.kmp

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.data.session.RobotSessionProvider
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.kmp.dependency.AgentService
import org.koin.core.context.GlobalContext

class AndroidAgentService : AgentService {

    private companion object {
        const val TAG = "AndroidAgentService"
    }

    private val robotSessionProvider: RobotSessionProvider by lazy { GlobalContext.get().get() }

    override suspend fun getAgentUiComponents(agentId: String) {
        // A missing session, robot or IP all become an empty string here, so the one check below
        // handles each case with a warning and sends nothing.
        val agentIp = robotSessionProvider.robotSession?.currentRobot?.getAgentIp().orEmpty()
        if (agentIp.isEmpty()) {
            BLog.w(TAG, "getAgentUiComponents failed: agent ip is empty")
            return
        }
        val request = BoosterAgentManager.SendToAgentRequest.newBuilder()
            .setAgentId(agentId)
            .setAgentReq(
                BoosterAgentApi.AgentUiRequest.newBuilder()
                    .setGetAgentUiComponentList(BoosterAgentApi.GetAgentUiComponentListRequest.newBuilder())
                    .build()
            )
            .build()
        // Sends the request with the send-to-agent RPC id, the expected response type and a fixed
        // 8000 argument, and ignores what the call returns.
        AgentManagerSocketCompatClient.request(
            agentIp,
            BoosterAgentBase.RpcApiID.RPC_API_ID_SEND_TO_AGENT,
            request,
            BoosterAgentManager.SendToAgentResponse::class.java,
            8000,
        )
    }
}
