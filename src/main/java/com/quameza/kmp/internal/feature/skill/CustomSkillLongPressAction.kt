/*
 * Handles a long press on a custom skill row, but only outside selection mode. It records the
 * pressed rectangle in the shared MutableState and tells the view model which item was pressed. It
 * then tracks a long-press event with the skill id, track name and custom group. In selection mode
 * the press is ignored and nothing is tracked.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType

internal class CustomSkillLongPressAction(
    private val isSelectionMode: Boolean,
    private val viewModel: SkillViewModel,
    private val item: SkillActionUiItem,
    private val trackService: TrackService,
    private val longPressedAnchorInWindowDelegate: MutableState<Rect>,
) : Function1<Rect, Unit> {
    override fun invoke(rect: Rect) {
        if (!isSelectionMode) {
            longPressedAnchorInWindowDelegate.value = rect
            viewModel.onItemLongClick(item)
            trackService.track(
                TrackingEventType.BUTTON_CLICK,
                "技能库-当前机器人",
                mapOf(
                    "button_name" to "长按技能",
                    "skill_id" to item.id,
                    "skill_name" to item.summary.trackName,
                    "skill_group" to "自定义",
                )
            )
        }
    }
}
