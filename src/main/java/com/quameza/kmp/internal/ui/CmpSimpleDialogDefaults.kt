package com.quameza.kmp.internal.ui

import androidx.compose.ui.graphics.Color

internal object CmpSimpleDialogDefaults {
    val TitleColor = Color(0xFF262626)
    val ContentColor = Color(0xFFBCBCBC)
    val PanelBackground = Color.White
    /**
     * Negative button reuses the content and title colors, so changing those changes it too.
     */
    val NegativeButtonBorderColor = ContentColor
    val NegativeButtonTextColor = TitleColor
    val PositiveButtonBackgroundColor = TitleColor
    val PositiveButtonTextColor = Color.White
}
