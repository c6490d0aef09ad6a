/*
 * Uploads a local skill to the cloud library behind a translucent loading overlay, then reports
 * the outcome with a toast. If the network is unavailable, an error toast is shown up front and
 * the overlay is never set. Otherwise the overlay is set before the call and cleared in finally,
 * whatever the result.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cloud_skill_uploading_toast
import com.quameza.booster_kmp.booster_kmp.generated.resources.copied
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_to_view
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_cloud_network_unavailable
import com.quameza.kmp.api.feature.skill.CloudSkillUploadResult
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastProvider

import org.jetbrains.compose.resources.getString

internal suspend fun SkillViewModel.copySkillToCloudAsync(localSkillId: String) {
    if (!platformService.isNetworkAvailable()) {
        CmpToastProvider.show(
            message = getString(Res.string.skill_cloud_network_unavailable),
            icon = CmpToastIcon.ERROR
        )
        return
    }
    _loadingUiItem.value = LoadingUiItem(
        message = getString(Res.string.cloud_skill_uploading_toast),
        backgroundAlpha = 0.7F
    )
    try {
        val result = skillRepository.uploadLocalSkillToCloud("__skill_library__", localSkillId)

        when (result) {
            is CloudSkillUploadResult.Success -> {
                // The toast's action switches the view to the MyCloud tab.
                CmpToastProvider.show(
                    message = getString(Res.string.copied),
                    icon = CmpToastIcon.SUCCESS,
                    actionText = getString(Res.string.go_to_view),
                    onActionClick = { refreshTab(SkillLibraryTab.MyCloud) }
                )
            }

            is CloudSkillUploadResult.Failure -> {
                // The failure's `errorInfo` text is shown as is, with no local string lookup.
                CmpToastProvider.show(
                    message = result.errorInfo,
                    icon = CmpToastIcon.ERROR
                )
            }
        }
    } finally {
        // Runs even if the upload or a string lookup throws, so the overlay does not stay up.
        _loadingUiItem.value = null
    }
}
