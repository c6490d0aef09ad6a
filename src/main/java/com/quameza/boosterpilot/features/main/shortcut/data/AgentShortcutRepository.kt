/*
 * Declares how callers select an agent by id and IP, reload or change its skill shortcuts, and
 * observe the current state through a single snapshot flow.
 */
package com.quameza.boosterpilot.features.main.shortcut.data

import kotlinx.coroutines.flow.StateFlow

interface AgentShortcutRepository {
    val shortcutSnapshot: StateFlow<AgentShortcutSnapshot>

    fun activateAgent(
        agentId: String?,
        agentIp: String,
        clearCachedData: Boolean = false
    )

    suspend fun refresh(
        agentId: String?,
        agentIp: String
    ): Boolean

    suspend fun setSkillShortcut(
        agentId: String,
        agentIp: String,
        skillId: String,
        shortcut: List<String>
    ): Boolean
}
