/*
 * Installs a cloud skill from the view model while a downloading overlay is shown, then reports
 * the result with a toast. The overlay is set before the download and cleared in finally, so it
 * goes away on success, on failure or on an exception. A successful install shows an action that
 * refreshes the MyRobot tab.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_download_failed
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_downloading_toast
import com.quameza.booster_kmp.booster_kmp.generated.resources.copied
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_to_view
import com.quameza.kmp.api.feature.skill.data.model.CloudSkill
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import org.jetbrains.compose.resources.getString

internal suspend fun SkillViewModel.installCloudSkillAsync(cloudSkill: CloudSkill) {
    _loadingUiItem.value = LoadingUiItem(
        getString(Res.string.cloud_skill_downloading_toast),
        0.7f
    )
    try {
        val installed = downloadAndInstallCloudSkill(cloudSkill)
        // A null result means the install failed, and the early return still runs the finally
        // block.
        if (installed == null) {
            CmpToastProvider.show(
                message = getString(Res.string.cloud_skill_download_failed),
                icon = CmpToastIcon.ERROR
            )
            return
        }

        CmpToastProvider.show(
            message = getString(Res.string.copied),
            icon = CmpToastIcon.SUCCESS,
            actionText = getString(Res.string.go_to_view),
            onActionClick = {
                refreshMyRobotTab()
            }
        )
    } finally {
        _loadingUiItem.value = null
    }
}

private fun SkillViewModel.refreshMyRobotTab() {
    refreshTab(SkillLibraryTab.MyRobot)
}
