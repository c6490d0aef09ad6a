/*
 * Deletes a skill through the repository and, only on a non-null response, drops it from the
 * custom list and unlinks its agent.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillDeleteRequest
import booster.agent.manager.invoke

import kotlinx.coroutines.flow.update

internal suspend fun SkillViewModel.deleteSkillAsync(id: String) {
    val response = skillRepository
        .deleteSkill(SkillDeleteRequest { this.skillId = id })
    if (response != null) {
        val remaining = _uiState.value.customItems.filterNot { it.id == id }
        _uiState.update { state ->
            state.copy(customItems = remaining)
        }
        // Unlinking runs after the state update, so the item leaves the list first.
        orchService.unlinkAgent(skillId = id)
    }
}
