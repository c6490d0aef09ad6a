/*
 * Describes one popup row; icon is optional and the color defaults to
 * LightPopupMenuDefaults.textColor.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class LightPopupMenuEntry(
    val text: String,
    val icon: Painter? = null,
    val contentColor: Color = LightPopupMenuDefaults.textColor,
    val onClick: () -> Unit,
)
