package com.quameza.kmp.api.feature.skill.data.model

/**
 * The skill the orchestration editor is opened on (NavigatorService.openOrchEditor). A cloud skill
 * carries its cloud id and version; a local one leaves them 0.
 */
data class EditedSkill(
    val skillId: String,
    val agentId: String,
    val isLocalSkill: Boolean,
    val cloudSkillId: Long = 0L,
    val cloudSkillVersion: Int = 0,
)
