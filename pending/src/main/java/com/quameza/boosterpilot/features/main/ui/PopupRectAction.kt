/*
 * Opens the custom action popup for an orchestration at a given on-screen rectangle by storing
 * both in the shared popup state.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
internal class PopupRectAction(
    private val popupState: MutableState<CustomActionPopupState?>
) : Function2<OrchInfo, Rect, Unit> {
    override fun invoke(info: OrchInfo, targetRect: Rect) {
        // Each call replaces any popup already stored, so only the latest OrchInfo and rectangle
        // are kept.
        setCustomActionPopupState(popupState, CustomActionPopupState(info, targetRect))
    }
}
