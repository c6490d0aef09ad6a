package com.quameza.kmp.internal.feature.store.detail

import androidx.compose.ui.graphics.Color

internal object AgentDetailColors {
    val PageGradientStart = Color(0xFFDDEAFF)
    val PageGradientEnd = Color(0xFFFFFFFF)
    val CardBackground = Color.White
    /**
     * Alpha 0x87 is 135/255, about 53% opacity.
     */
    val CardShadow = Color(0x87D9E7FF)

    val PrimaryText = Color(0xFF262626)
    val SecondaryText = Color(0xFF737373)
    val CompatbileModelText = Color(0xFF4D4D4D)

    val Divider = Color(0x61000000)
    val ContentDivider = Color(0x4DACB9CF)
    val ContentScrollbar = Color(0x4DACB9CF)

    val ButtonGradientStart = Color(0xFFB99BFF)
    val ButtonGradientEnd = Color(0xFF3665FF)

    /**
     * Tracks CardBackground at 30% alpha, so recolouring cards also changes inactive dots.
     */
    val DotInactive = CardBackground.copy(alpha = 0.30f)
    val OverlayBlack = Color.Black
    val ModelChipBackground = Color(0xFFEAF2FF)
}
