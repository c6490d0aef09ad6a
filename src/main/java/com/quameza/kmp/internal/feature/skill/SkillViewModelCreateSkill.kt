/*
 * Adds a newly fetched skill to the custom list, or only reports its id when the skill was created
 * from the cloud.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillGetRequest
import booster.agent.manager.invoke

import kotlinx.coroutines.flow.update

internal suspend fun SkillViewModel.createSkill(
    createFromCloud: Boolean,
    onSuccess: (String?) -> Unit,
    id: String,
) {
    if (createFromCloud) {
        onSuccess(id)
        return
    }
    // A null response returns early without calling onSuccess.
    val response = skillRepository
        .getSkill(SkillGetRequest { this.skillId = id })
        ?: return
    val newItem = response.skill.toSkillActionUiItem()
    // The list is re-sorted newest first, so the new item lands by its creation time.
    val updated = (_uiState.value.customItems + newItem)
        .sortedByDescending { it.summary.createdAt }
    _uiState.update { it.copy(customItems = updated) }
    onSuccess(id)
}
