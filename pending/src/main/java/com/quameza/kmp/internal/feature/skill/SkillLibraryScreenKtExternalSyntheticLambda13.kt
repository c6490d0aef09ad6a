/*
 * Binds a skill item, its view model, tracking and a mutable state to one of three item handlers
 * selected by classId: 0 for a click, 1 for enabling, and anything else for deletion. All handlers
 * take the four values in the same order, so only the selected function differs between cases.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.MutableState
import com.quameza.kmp.dependency.TrackService

public class SkillLibraryScreenKtExternalSyntheticLambda13(
    val item: SkillActionUiItem,
    val viewModel: SkillViewModel,
    val trackService: TrackService,
    val state: MutableState<*>,
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                onSkillItemClick(
                    this.item,
                    this.viewModel,
                    this.trackService,
                    this.state,
                )
            }

            1 -> {
                onSkillItemEnableClick(
                    this.item,
                    this.viewModel,
                    this.trackService,
                    this.state,
                )
            }

            else -> {
                onSkillItemDeleteClick(
                    this.item,
                    this.viewModel,
                    this.trackService,
                    this.state,
                )
            }
        }
    }
}
