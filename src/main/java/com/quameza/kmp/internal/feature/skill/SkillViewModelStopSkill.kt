/*
 * Asks the skill repository to stop one skill by id, and logs any failure instead of throwing it.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillStopRequest
import booster.agent.manager.invoke

import java.util.concurrent.CancellationException

internal suspend fun SkillViewModel.stopSkillCoroutine(id: String) {
    try {
        skillRepository.stopSkill(SkillStopRequest {
            skillId = id
        })
    } catch (e: CancellationException) { throw e } catch (e: Exception) {
        platformService.loge("SkillViewModel", "Failed to stop skill $id: ${e.message}")
    }
}
