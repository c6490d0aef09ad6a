package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.Serializable

/** Skill Library 页面按业务入口切换的展示和交互模式。 */
@Serializable
enum class SkillLibraryPageMode {
    /** 独立技能展示页。 */
    Library,

    /** Agent 技能选择。 */
    AgentSkillSelection,
}
