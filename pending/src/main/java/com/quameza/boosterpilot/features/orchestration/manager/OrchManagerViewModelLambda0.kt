/*
 * Turns one captured string into a one-argument callback that classId routes to an OrchInfo
 * handler, a delete-request builder or a duplicate-request builder.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

// Shared callback holding one captured string; classId selects which body runs.
internal class OrchManagerViewModelLambda0(
    private val value: String,
    private val classId: Int
) : (Any?) -> Any? {
    /**
     * Ids 0 and 1 are matched explicitly, and every other id falls through to the duplicate
     * builder.
     */
    override fun invoke(input: Any?): Any? = when (classId) {
        // Only this branch expects an OrchInfo; the other two cast to the request builder.
        0 -> orchInfoLambda(value, input as OrchInfo)
        1 -> orchDeleteLambda(value, input as BoosterAgentApi.AgentOrchestrationRequest.Builder)
        else -> orchDuplicateLambda(value, input as BoosterAgentApi.AgentOrchestrationRequest.Builder)
    }
}
