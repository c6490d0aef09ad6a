/*
 * Keeps the current agent id and the agent-manager API level in memory as StateFlows. clear, and
 * close through it, reset both to an empty id and level 0.
 */
package com.quameza.boosterpilot.data.session

import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InMemoryCurrentAgentSession : CurrentAgentSession, RobotScopedResource {
    private val _currentAgentId = MutableStateFlow<String>("")
    override val currentAgentId: StateFlow<String> = _currentAgentId.asStateFlow()

    private val _agentManagerApiState = MutableStateFlow(AgentManagerApiState())
    override val agentManagerApiState: StateFlow<AgentManagerApiState> = _agentManagerApiState.asStateFlow()

    override fun close() {
        clear()
    }

    /**
     * Once the API level reaches SKILL_LIBRARY_AGENT_ID_MIN_API_LEVEL, the skill library id
     * replaces the current agent id. For example, level 10800 yields SKILL_LIBRARY_AGENT_ID, while
     * level 10799 yields currentAgentId.
     */
    override val orchestrationAgentId: String
        get() = when {
            _agentManagerApiState.value.supportsSkillLibraryAgentId ->
                SKILL_LIBRARY_AGENT_ID

            else -> _currentAgentId.value
        }

    override fun isAgentManagerApiAtLeast(minApiLevel: Int): Boolean {
        return _agentManagerApiState.value.isAtLeast(minApiLevel)
    }

    /**
     * Each call replaces the whole state. Setting level 0, as clear does, turns
     * supportsSkillLibraryAgentId off.
     */
    override fun updateAgentManagerApiLevel(apiLevel: Int) {
        val oldState = _agentManagerApiState.value
        val newState = AgentManagerApiState(apiLevel = apiLevel)
        BLog.i(
            TAG,
            "updateAgentManagerApiLevel ${oldState.apiLevel} -> ${newState.apiLevel}, " +
                "supportsSkillLibraryAgentId=${newState.supportsSkillLibraryAgentId}",
        )
        _agentManagerApiState.value = newState
    }

    override fun updateCurrentAgentId(agentId: String?) {
        // Null is stored as an empty string, so the flow never holds null.
        val next = agentId ?: ""
        BLog.i(TAG, "updateCurrentAgentId ${_currentAgentId.value} -> $next")
        _currentAgentId.value = next
    }

    override fun clear() {
        BLog.i(TAG, "clear")
        updateCurrentAgentId(null)
        updateAgentManagerApiLevel(0)
    }
}
