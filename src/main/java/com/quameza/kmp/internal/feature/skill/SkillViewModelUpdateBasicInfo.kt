/*
 * Sends a skill's new name and optional icon to the repository, then applies any returned summary
 * to the view model and orchService.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.common.LocaleString
import booster.agent.common.invoke
import booster.agent.manager.SkillUpdateBasicInfoRequest
import booster.agent.manager.invoke

import com.quameza.kmp.dependency.PickedImage

internal suspend fun SkillViewModel.updateBasicInfoCoroutine(item: SkillActionUiItem, image: PickedImage?, name: String) {
    val summary = skillRepository.updateBasicInfo(SkillUpdateBasicInfoRequest {
        skillId = item.id
        localeName = LocaleString {
            // Only one locale field is set: zh when the app language is "zh", otherwise en.
            if (platformService.getAppLanguage() == "zh") zh = name else en = name
        }
        image?.let { iconContent = it.toBase64() }
    })
    // A null summary skips both updates.
    if (summary != null) {
        updateSkillSummary(summary)
        orchService.updateBasicInfo(summary)
    }
}
