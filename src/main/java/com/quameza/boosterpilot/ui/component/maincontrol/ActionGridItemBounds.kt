package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.geometry.Rect

/**
 * Private to this file; both rects stay Rect.Zero until assigned.
 */
private class ActionGridItemBounds {
    /**
     * 动作图块自身坐标。
     */
    var item: Rect = Rect.Zero

    /**
     * 图标坐标。
     */
    var icon: Rect = Rect.Zero
}
