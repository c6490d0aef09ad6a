package com.quameza.kmp.internal.feature.skill

/** What a skill card's icon shows: the "create skill" plus, or the skill's own icon or name. */
enum class SkillIconKind {
    Create,
    Default,
}
