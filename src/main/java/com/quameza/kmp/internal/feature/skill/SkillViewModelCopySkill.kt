/*
 * Duplicates a skill through the repository and adds the copy to the UI state's custom items. The
 * list is then re-sorted so the newest items come first.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillDuplicateRequest
import booster.agent.manager.invoke

import kotlinx.coroutines.flow.update

internal suspend fun SkillViewModel.copySkillAsync(sourceSkillId: String) {
    val request = SkillDuplicateRequest {
        skillId = sourceSkillId
    }
    // A null result leaves the UI state untouched.
    val copied = skillRepository.duplicateSkill(request) ?: return
    val currentItems = _uiState.value.customItems.toMutableList()
    currentItems.add(copied.toSkillActionUiItem())
    currentItems.sortByDescending { it.summary.createdAt }
    _uiState.update { it.copy(customItems = currentItems) }
}
