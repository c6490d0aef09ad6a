package com.quameza.kmp.internal.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object LightPopupMenuDefaults {
    /**
     * Colors are ARGB; the leading byte is alpha, so the background, pressed and scrim colors are
     * partly transparent.
     */
    val BackgroundColor = Color(0xF2FFFFFF)
    val PressedBackgroundColor = Color(0x1F000000)
    val TextColor = Color(0xFF1C1C1E)
    val ScrimColor = Color(0x40000000)
    val RowHeight = 40.dp
    val RowHorizontalPadding = 10.dp
    val RowCorner = 12.dp
    val IconSize = 18.dp
    val IconTextSpacing = 8.dp
    val TextSize = 14.sp
    val MenuMinWidth = 180.dp
    val MenuCorner = 20.dp
    val MenuPadding = 8.dp
    val MenuItemSpacing = 8.dp
    val MenuMargin = 8.dp
    val MenuShadowElevation = 8.dp
    val HorizontalGapToAnchor = 8.dp
}
