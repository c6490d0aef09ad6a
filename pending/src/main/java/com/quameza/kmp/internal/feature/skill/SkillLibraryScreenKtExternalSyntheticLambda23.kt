/*
 * Holds a page navigator; invoke navigates back when classId is 0 and goes to the skill store for
 * any other value.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.internal.navigation.KmpPageNavigator

public class SkillLibraryScreenKtExternalSyntheticLambda23(
    val navigator: KmpPageNavigator,
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> onNavigateBack(this.navigator)
            else -> onNavigateToSkillStore(this.navigator)
        }
    }
}
