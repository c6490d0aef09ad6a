package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.geometry.Rect

/**
 * Both rects stay Rect.Zero until assigned.
 */
internal class ActionGridItemBounds {
    /**
     * 动作图块自身坐标。
     */
    var item: Rect = Rect.Zero

    /**
     * 图标坐标。
     */
    var icon: Rect = Rect.Zero
}
