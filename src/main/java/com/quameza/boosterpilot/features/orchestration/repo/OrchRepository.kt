/*
 * Creates an orchestration for an agent, returning its id or null.
 */
package com.quameza.boosterpilot.features.orchestration.repo

interface OrchRepository {
    suspend fun orchCreate(
        agentId: String,
        name: String,
        base64Image: String?,
    ): String?
}
