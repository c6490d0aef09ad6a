/*
 * Stops a custom skill through the view model and then tracks a click. The event's function field
 * marks it as a stop and its group as custom. It shares the page and button name with the edit
 * tap, so only the function field tells the two apart.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType

internal class CustomSkillStopAction(
    private val viewModel: SkillViewModel,
    private val item: SkillActionUiItem,
    private val trackService: TrackService
) : () -> Unit {
    override fun invoke() = stop()

    private fun stop() {
        viewModel.stopSkill(item.id)
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "技能库-当前机器人",
            mapOf(
                "button_name" to "点击技能",
                "skill_id" to item.id,
                "skill_name" to item.summary.trackName,
                "skill_group" to "自定义",
                "function" to "停止"
            )
        )
    }
}
