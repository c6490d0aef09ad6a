/*
 * Turns a tap on a custom skill row into a selection toggle in selection mode. Otherwise it opens
 * the orchestration editor straight away and tracks an edit click. The selection-mode flag is
 * captured at construction, so the action must be rebuilt when the mode changes.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType

internal class CustomSkillClickAction(
    private val isSelectionMode: Boolean,
    private val viewModel: SkillViewModel,
    private val item: SkillActionUiItem,
    private val navigatorService: NavigatorService,
    private val host: KmpNavigationHost,
    private val trackService: TrackService,
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        if (isSelectionMode) {
            viewModel.toggleSkillSelection(item.id)
        } else {
            // The EditedSkill is built here from the item id, a fixed library string and true.
            // This differs from the cloud tap, which hands an edit callback to the view model
            // instead of opening the editor.
            navigatorService.openOrchEditor(host, EditedSkill(
                item.id,
                "__skill_library__",
                true
            ))
            // Tracked only after the editor call returns, with the function field set to edit.
            trackService.track(
                TrackingEventType.BUTTON_CLICK,
                "技能库-当前机器人",
                mapOf(
                    "button_name" to "点击技能",
                    "skill_id" to item.id,
                    "skill_name" to item.summary.trackName,
                    "skill_group" to "自定义",
                    "function" to "编辑"
                )
            )
        }
    }
}
