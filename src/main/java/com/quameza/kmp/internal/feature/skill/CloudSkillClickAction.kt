/*
 * Turns a tap on a cloud skill row into either a selection toggle or an edit request, depending on
 * the selection-mode flag fixed when the action is built. A new action is therefore needed
 * whenever the mode changes. Outside selection mode, the view model gets the item together with a
 * CloudSkillEditAction, and a click is tracked.
 */
package com.quameza.kmp.internal.feature.skill

import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType

internal class CloudSkillClickAction(
    private val isSelectionMode: Boolean,
    private val viewModel: SkillViewModel,
    private val item: SkillActionUiItem,
    private val trackService: TrackService,
    private val navigatorService: NavigatorService,
    private val host: KmpNavigationHost,
): () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        if (isSelectionMode) {
            viewModel.toggleSkillSelection(item.id)
        } else {
            // The editor is not opened here: the view model receives the callback and decides when
            // to pass it an EditedSkill.
            viewModel.editCloudSkill(item, CloudSkillEditAction(navigatorService, host))
            trackService.track(
                TrackingEventType.BUTTON_CLICK,
                "技能库-我的云端",
                mapOf("button_name" to "点击技能")
            )
        }
    }
}

/** Opens the orchestration editor on the cloud skill's downloaded draft. */
internal class CloudSkillEditAction(
    private val navigatorService: NavigatorService,
    private val host: KmpNavigationHost,
) : (EditedSkill) -> Unit {
    override fun invoke(editedSkill: EditedSkill) = navigatorService.openOrchEditor(host, editedSkill)
}
