/*
 * Runs one of four actions selected by classId over two untyped slots, primary and secondary,
 * whose types depend on the case.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.internal.navigation.KmpPageNavigator

public class SkillLibraryScreenKtExternalSyntheticLambda5(
    val classId: Int,
    val primary: Any?,
    val secondary: Any?,
) : () -> Any? {

    /**
     * Fixes classId 2 and stores the arguments in reversed order, so primary holds the view model
     * and secondary holds the item. Branch 2 casts them back accordingly before calling
     * onSkillItemSelect.
     */
    public constructor(skillActionUiItem: SkillActionUiItem, skillViewModel: SkillViewModel) : this(2, skillViewModel, skillActionUiItem)

    override fun invoke(): Any? {
        return when (classId) {
            0 -> onLoadMoreSkills(
                this.primary as SkillViewModel,
                this.secondary as TrackService,
            )
            1 -> collectVisibleCloudSkills(
                this.primary as LazyGridState,
                this.secondary as Set<String>,
            )
            2 -> onSkillItemSelect(
                this.secondary as SkillActionUiItem,
                this.primary as SkillViewModel,
            )
            else -> onCreateSkillClick(
                this.primary as SkillViewModel,
                this.secondary as KmpPageNavigator,
            )
        }
    }
}
