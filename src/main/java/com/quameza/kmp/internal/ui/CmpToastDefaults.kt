/*
 * Toast styling defaults: a translucent white fill, a black message, dark action and arrow colors,
 * and a heavily rounded shape.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object CmpToastDefaults {
    val backgroundColor = Color.White.copy(alpha = 0.9f)
    val borderColor = Color.White
    val messageColor = Color.Black
    val actionColor = Color(0xFF0F0F0F)
    val arrowColor = Color(0xFF262626)
    /**
     * Compose shrinks corners that exceed half the size, so toasts below 164dp tall get fully
     * rounded ends.
     */
    val shape = RoundedCornerShape(82.dp)
}
