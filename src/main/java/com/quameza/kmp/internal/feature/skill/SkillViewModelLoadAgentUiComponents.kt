/*
 * Optionally waits 500 ms, then requests an agent's UI components, discarding the result and
 * swallowing any exception.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.coroutines.delay

internal suspend fun SkillViewModel.runLoadAgentUiComponents(
    delayConnected: Boolean,
    agentId: String
) {
    if (delayConnected) {
        delay(500)
    }
    try {
        agentService.getAgentUiComponents(agentId)
    } catch (_: Exception) {
        // ignore
    }
}
