/*
 * Decodes robot socket pushes named agent_ui_components_changed into a component push and hands it
 * to the skill view model. Events with other names, and pushes without a body, are ignored.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.internal.net.socket.RobotPushEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SkillPushCollector(
    private val model: SkillViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<RobotPushEvent> {
    override suspend fun emit(event: RobotPushEvent) {
        if (event.event != "agent_ui_components_changed") {
            return
        }
        val body = event.body ?: return

        // A decode failure is logged and swallowed, so one malformed body does not end collection.
        runCatching {
            model.pushJson.decodeFromJsonElement(AgentUiComponentsPushBody.serializer(), body).agentUiComponents
        }.onFailure { error ->
            model.platformService.loge("SkillViewModel", "Failed to parse skill action push: ${error.message}")
        }.getOrNull()?.let(model::handleAgentUiComponentsPush)
    }
}
