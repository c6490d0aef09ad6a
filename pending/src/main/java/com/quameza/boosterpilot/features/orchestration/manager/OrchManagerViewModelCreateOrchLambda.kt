/*
 * Wraps a captured string and optional byte array as a one-argument callback that casts its input
 * to an orchestration request builder and passes all three to a builder-filling function.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import booster.agent.manager.BoosterAgentApi

// Shared request-builder callback; classId selects create or set-icon.
internal class OrchManagerViewModelCreateOrchLambda(
    private val value: String,
    private val bytes: ByteArray?,
    private val classId: Int
) : (Any?) -> Any? {
    /**
     * Only classId 0 selects creation and any other id runs the icon path; a non-builder input
     * throws ClassCastException at the cast.
     */
    override fun invoke(input: Any?): Any? = when (classId) {
        0 -> createOrchLambda(value, bytes, input as BoosterAgentApi.AgentOrchestrationRequest.Builder)
        else -> orchSetIconLambda(value, bytes, input as BoosterAgentApi.AgentOrchestrationRequest.Builder)
    }
}
