/*
 * Fixed colour constants for the agent detail screen, grouped as page gradient, card, text,
 * divider and scrollbar, button gradient, and dot, overlay and chip fills; all are read-only
 * values.
 */
package com.quameza.kmp.internal.feature.store.detail

import androidx.compose.ui.graphics.Color

internal object AgentDetailColors {
    val pageGradientStart = Color(0xFFDDEAFF)
    val pageGradientEnd = Color(0xFFFFFFFF)
    val cardBackground = Color.White
    val cardShadow = Color(0x87D9E7FF)

    val primaryText = Color(0xFF262626)
    val secondaryText = Color(0xFF737373)
    val compatbileModelText = Color(0xFF4D4D4D)

    val divider = Color(0x61000000)
    val contentDivider = Color(0x4DACB9CF)
    /**
     * Same value as contentDivider but declared separately, so each can change alone.
     */
    val contentScrollbar = Color(0x4DACB9CF)

    val buttonGradientStart = Color(0xFFB99BFF)
    val buttonGradientEnd = Color(0xFF3665FF)

    /**
     * Tracks cardBackground at 30% alpha, so recolouring cards also changes inactive dots.
     */
    val dotInactive = cardBackground.copy(alpha = 0.30f)
    val overlayBlack = Color.Black
    val modelChipBackground = Color(0xFFEAF2FF)
}
