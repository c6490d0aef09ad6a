/*
 * Filters app-level events down to agent UI-component changes and forwards them to the skill view
 * model. Toasts are passed on first for every such change. The update kind is then mapped to a
 * push whose list type string names all, changed or deleted components. Any other update kind
 * sends nothing further.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.AgentEventEnvelope
import booster.agent.manager.AgentUiComponentsChangedEvent
import booster.agent.manager.AppEventEnvelope

import kotlinx.coroutines.flow.FlowCollector

internal class SkillAppEventCollector(
    private val model: SkillViewModel,
) : FlowCollector<AppEventEnvelope> {
    override suspend fun emit(envelope: AppEventEnvelope) {
        // Any envelope that is not an agent event, or that is an agent event other than a
        // UI-components change, is dropped without effect.
        val agentEnvelope = (envelope.event as? AppEventEnvelope.Event.AgentEvent)?.value ?: return
        val uiComponentsChanged = agentEnvelope.event as? AgentEventEnvelope.Event.UiComponentsChanged ?: return
        // Toasts go out before the push is built, so they are delivered even when the update kind
        // maps to null.
        model.emitAgentToasts(uiComponentsChanged.value.toasts)
        val push = when (val update = uiComponentsChanged.value.update) {
            is AgentUiComponentsChangedEvent.Update.All -> AgentUiComponentsPush(
                componentsListType = "all_components",
                componentsList = update.value.components.map { component -> component.toLegacySkillComponent() },
            )

            is AgentUiComponentsChangedEvent.Update.Changed -> AgentUiComponentsPush(
                componentsListType = "changed_components",
                componentsList = update.value.components.map { component -> component.toLegacySkillComponent() },
            )

            is AgentUiComponentsChangedEvent.Update.Deleted -> AgentUiComponentsPush(
                componentsListType = "delete_components",
                // Deleted entries carry only the component id.
                componentsList = update.value.components.map { component ->
                    SkillComponent(
                        id = component.id,
                    )
                },
            )

            else -> null
        }
        if (push != null) {
            model.handleAgentUiComponentsPush(push)
        }
    }
}
