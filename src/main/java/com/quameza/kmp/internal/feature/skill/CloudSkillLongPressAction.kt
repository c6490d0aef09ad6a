/*
 * Handles a long press on a cloud skill row, but only outside selection mode. It stores the
 * pressed rectangle in the shared MutableState and tells the view model which item was pressed. It
 * then tracks a long-press event that, unlike the custom and official events, has no skill fields.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType

internal class CloudSkillLongPressAction(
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
                "技能库-我的云端",
                mapOf("button_name" to "长按技能")
            )
        }
    }
}
