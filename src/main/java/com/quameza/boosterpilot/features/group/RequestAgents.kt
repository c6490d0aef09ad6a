/*
 * Sends an empty get-agents RPC to a robot's agent address and returns the wrapped result.
 */
package com.quameza.boosterpilot.features.group

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.utils.net.AgentManagerPbResult
import com.quameza.boosterpilot.utils.net.AgentUtil

/**
 * The request carries no fields, and the robot is chosen only by its agentIp.
 */
suspend fun GroupingViewModel.requestAgents(
    robot: RobotsManager.CurrentRobot
): AgentManagerPbResult<BoosterAgentManager.GetAgentsResponse> = AgentUtil.request(
    agentIp = robot.agentIp,
    api = BoosterAgentBase.RpcApiID.RPC_API_ID_GET_AGENTS,
    msg = BoosterAgentManager.GetAgentsRequest.newBuilder().build(),
    timeoutMs = 8000
)
