/*
 * Plays a skill on the robot after checking its current mode. In modes 0 and 1 it only shows a
 * warning toast whose action calls onJumpRobotMainPage, then stops. Otherwise it marks the skill's
 * action as loading and sends a play request. It shows an error toast on a null response, then
 * ends by calling clearSkillActionLoadingIfNoPush.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillPlayRequest
import booster.agent.manager.invoke
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_switch
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_play_failed
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_play_switch_walk_mode_tip
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import com.quameza.kmp.api.ui.toast.CmpToastProvider
import kotlin.coroutines.cancellation.CancellationException
import org.jetbrains.compose.resources.getString

internal suspend fun SkillViewModel.playSkillCoroutine(
    skillId: String,
    onJumpRobotMainPage: () -> Unit
) {
    when (robotService.getCurrentRobotMode()) {
        0, 1 -> {
            // 模式 0、1 下提示用户先切换模式
            CmpToastProvider.show(
                message = getString(Res.string.skill_play_switch_walk_mode_tip),
                icon = CmpToastIcon.WARNING,
                actionText = getString(Res.string.go_switch),
                onActionClick = onJumpRobotMainPage
            )
            return
        }

        else -> {}
    }
    startSkillActionLoading(skillId)
    try {
        val response = skillRepository.playSkill(SkillPlayRequest {
            this.skillId = skillId
        })
        if (response == null) {
            CmpToastProvider.show(
                message = getString(Res.string.skill_play_failed),
                icon = CmpToastIcon.ERROR
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops when cancelled, while other
        // exceptions are ignored below.
        throw e
    } catch (_: Exception) {
        // ignore
    } finally {
        // Runs on success, on a null response, on ignored errors and on cancellation alike.
        clearSkillActionLoadingIfNoPush(skillId)
    }
}
