/*
 * Gathers fixed colors, sizes and spacings for a light popup menu, so that rows, icons and the
 * menu container share one set of values.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object LightPopupMenuDefaults {
    /**
     * Colors are ARGB hex literals, with alpha in the first byte.
     */
    val backgroundColor = Color(0xF2FFFFFF)
    val pressedBackgroundColor = Color(0x1F000000)
    val textColor = Color(0xFF1C1C1E)
    val scrimColor = Color(0x40000000)
    val rowHeight = 40.dp
    val rowHorizontalPadding = 10.dp
    val rowCorner = 12.dp
    val iconSize = 18.dp
    val iconTextSpacing = 8.dp
    val textSize = 14.sp
    val menuMinWidth = 180.dp
    val menuCorner = 20.dp
    val menuPadding = 8.dp
    val menuItemSpacing = 8.dp
    val menuMargin = 8.dp
    val menuShadowElevation = 8.dp
    val horizontalGapToAnchor = 8.dp
}
