package com.quameza.kmp.internal.feature.skill

/** Selects a tab in the [SkillViewModel]. */
internal fun SkillViewModel.onSkillTabSelected(tab: SkillLibraryTab) {
    // Plain forwarding: any check or side effect on selection happens inside selectTab.
    selectTab(tab)
}
