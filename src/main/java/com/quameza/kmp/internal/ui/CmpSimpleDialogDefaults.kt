/*
 * Color defaults for a simple dialog, where several colors reuse the title and content colors.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.ui.graphics.Color

internal object CmpSimpleDialogDefaults {
    val titleColor = Color(0xFF262626)
    val contentColor = Color(0xFFBCBCBC)
    val panelBackground = Color.White
    /**
     * Alias values, so changing titleColor or contentColor also changes the button colors.
     */
    val negativeButtonBorderColor = contentColor
    val negativeButtonTextColor = titleColor
    val positiveButtonBackgroundColor = titleColor
    val positiveButtonTextColor = Color.White
}
