/*
 * Positions a popup horizontally centred on its anchor and entirely above it, separated by a fixed
 * pixel gap. The window size and layout direction are ignored, so the offset is never clamped or
 * mirrored.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class ActionStopTipPositionProvider(
    private val verticalOffsetPx: Int
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Example: anchor left 100, width 80, popup width 40 gives 100 + 40 - 20 = 120.
        val x = anchorBounds.left + (anchorBounds.width / 2) - (popupContentSize.width / 2)
        // Example: anchor top 500, popup height 60, offset 8 gives 432, so the popup's bottom edge
        // sits 8px above the anchor.
        val y = anchorBounds.top - popupContentSize.height - verticalOffsetPx

        return IntOffset(x, y)
    }
}
