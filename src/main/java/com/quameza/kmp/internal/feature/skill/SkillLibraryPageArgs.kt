package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.Serializable

/** Skill Library 页业务入参。 */
@Serializable
data class SkillLibraryPageArgs(
    val initialTab: SkillLibraryTab = SkillLibraryTab.MyRobot,
    val mode: SkillLibraryPageMode = SkillLibraryPageMode.Library,
    val agentId: String? = null,
)
