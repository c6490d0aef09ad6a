/*
 * Declares one suspending call that takes an agent id and returns nothing.
 */
package com.quameza.kmp.dependency

import com.quameza.kmp.dependency.annotation.AppService

@AppService
interface AgentService {
    suspend fun getAgentUiComponents(agentId: String)
}
