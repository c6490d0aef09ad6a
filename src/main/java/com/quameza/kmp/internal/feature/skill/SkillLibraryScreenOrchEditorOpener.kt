/*
 * Binds the navigator service and a fixed host into a function of an edited skill, so a caller
 * holding only the skill can open the orch editor.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService

/** Opens the orch editor on [host] for the given [EditedSkill]. */
internal class SkillLibraryScreenOrchEditorOpener(
    private val navigatorService: NavigatorService,
    private val host: KmpNavigationHost,
) : (EditedSkill) -> Unit {
    override fun invoke(skill: EditedSkill) {
        navigatorService.openOrchEditor(host, skill)
    }
}
