/*
 * Binds a view model, a skill item and tracking to one of four actions chosen by classId: install
 * for 0, uninstall for 1, detail for 2, or retry for any other value. Each handler receives the
 * same three values in the same order, and invoke returns whatever that handler returns.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.dependency.TrackService

public class SkillLibraryScreenKtExternalSyntheticLambda15(
    val viewModel: SkillViewModel,
    val item: SkillActionUiItem,
    val trackService: TrackService,
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                onSkillInstallClick(
                    this.viewModel,
                    this.item,
                    this.trackService,
                )
            }

            1 -> {
                onSkillUninstallClick(
                    this.viewModel,
                    this.item,
                    this.trackService,
                )
            }

            2 -> {
                onSkillDetailClick(
                    this.viewModel,
                    this.item,
                    this.trackService,
                )
            }

            else -> {
                onSkillRetryClick(
                    this.viewModel,
                    this.item,
                    this.trackService,
                )
            }
        }
    }
}
