/*
 * Holds the agent-manager API level, which defaults to 0, and checks it against feature minimums
 * inclusively.
 */
package com.quameza.boosterpilot.data.session

data class AgentManagerApiState(
    val apiLevel: Int = 0,
) {
    val supportsSkillLibraryAgentId: Boolean
        get() = isAtLeast(SKILL_LIBRARY_AGENT_ID_MIN_API_LEVEL)

    fun isAtLeast(minApiLevel: Int): Boolean {
        return apiLevel >= minApiLevel
    }
}
