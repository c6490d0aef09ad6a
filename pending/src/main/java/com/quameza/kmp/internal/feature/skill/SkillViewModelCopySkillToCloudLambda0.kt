/*
 * Wraps three no-argument actions in one Function0 class. `classId` picks the branch, and `target`
 * is cast to a `SkillViewModel` for 0 and 1, or to a `LazyGridState` for any other value.
 */
package com.quameza.kmp.internal.feature.skill

// Dispatches to the no-argument lambda selected by classId.
class SkillViewModelCopySkillToCloudLambda0(val classId: Int, val target: Any) : Function0<Any> {
    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                (target as com.quameza.kmp.internal.feature.skill.SkillViewModel).refreshTab(com.quameza.kmp.internal.feature.skill.SkillLibraryTab.MyCloud)
                // The result of `refreshTab` is dropped so that this branch yields `Unit`.
                Unit
            }
            1 -> com.quameza.kmp.internal.feature.skill.SkillViewModel.onInstallCloudSkillAction(
                target as com.quameza.kmp.internal.feature.skill.SkillViewModel
            )
            else -> com.quameza.kmp.internal.feature.skill.observeGridState(
                target as androidx.compose.foundation.lazy.grid.LazyGridState
            )
        }
    }
}
