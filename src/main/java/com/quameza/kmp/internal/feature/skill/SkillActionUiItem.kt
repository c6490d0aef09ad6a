/*
 * Immutable UI state for one skill action, with play state 0 and no ring by default.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillSummary

import com.quameza.kmp.api.feature.skill.data.model.CloudSkill

data class SkillActionUiItem(
    val summary: SkillSummary,
    val cloudSkill: CloudSkill? = null,
    val state: Int = 0,
    val selectionRing: SkillSelectionRing? = null,
)
