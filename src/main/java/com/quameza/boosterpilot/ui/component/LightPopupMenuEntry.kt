/*
 * Holds one popup menu row's label, icon, content color and click action, with an optional icon
 * size.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

data class LightPopupMenuEntry(
    val text: String,
    val icon: Painter,
    val contentColor: Color,
    val onClick: () -> Unit,
    val iconSize: Dp? = null,
)
