/*
 * Contract for agent state tied to a robot connection: the current agent id, the agent-manager API
 * level, and clear to reset both.
 */
package com.quameza.boosterpilot.data.session

import kotlinx.coroutines.flow.StateFlow

interface CurrentAgentSession {
    val currentAgentId: StateFlow<String>
    val orchestrationAgentId: String
    val agentManagerApiState: StateFlow<AgentManagerApiState>

    fun isAgentManagerApiAtLeast(minApiLevel: Int): Boolean
    fun updateAgentManagerApiLevel(apiLevel: Int)
    fun updateCurrentAgentId(agentId: String?)
    fun clear()
}
