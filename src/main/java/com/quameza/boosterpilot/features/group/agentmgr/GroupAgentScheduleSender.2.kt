package com.quameza.boosterpilot.features.group.agentmgr

import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

/**
 * Only a request that carries agent_req with a shadow_orch_execute operation becomes a payload.
 * Any other request throws IllegalArgumentException before anything is built.
 */
fun buildStrongTypedOrchestrationScheduledActionPayload(
    request: BoosterAgentManager.OrchestrationOperationRequest
): BoosterAgentManager.ScheduledActionPayload {
    if (!request.hasAgentReq()) {
        throw IllegalArgumentException("orchestration_operation agent_req is missing")
    }
    if (request.agentReq.operationCase != BoosterAgentApi.AgentOrchestrationRequest.OperationCase.SHADOW_ORCH_EXECUTE) {
        throw IllegalArgumentException("ScheduledActionPayload orchestration_operation only supports shadow_orch_execute")
    }
    return BoosterAgentManager.ScheduledActionPayload.newBuilder()
        .setOrchestrationOperation(request)
        .build()
}
