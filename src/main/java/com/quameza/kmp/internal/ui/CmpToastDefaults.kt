package com.quameza.kmp.internal.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object CmpToastDefaults {
    val BackgroundColor = Color.White.copy(alpha = 0.9f)
    val BorderColor = Color.White
    val MessageColor = Color.Black
    val ActionColor = Color(0xFF0F0F0F)
    val ArrowColor = Color(0xFF262626)
    /**
     * Corner radius is clamped to half the size, so shorter toasts get fully rounded ends.
     */
    val Shape = RoundedCornerShape(82.dp)
}
