package com.quameza.kmp.internal.feature.store.main

import androidx.compose.ui.graphics.Color

internal object StoreScreenColors {
    val PageGradientStart = Color(0xFFDDEAFF)
    /**
     * PageGradientEnd and CardBackground hold the same value but are separate constants, so
     * changing one leaves the other as it is.
     */
    val PageGradientEnd = Color(0xFFFFFFFF)
    val Title = Color(0xFF000000)
    val Subtitle = Color(0xFF737373)
    val CardBackground = Color(0xFFFFFFFF)
    val CardShadow = Color(0x87D9E7FF)
    /**
     * The border fades from half-opaque white (alpha 0x80) to nearly transparent white (alpha
     * 0x0D).
     */
    val BorderStart = Color(0x80FFFFFF)
    val BorderEnd = Color(0x0DFFFFFF)
    val ButtonBorder = Color(0xFFBCBCBC)
    val ButtonText = Color(0xFF2D2D2D)
    val ProgressButtonBackground = Color(0x1A000000)
    val ProgressButtonText = Color(0xFF262626)
    val HeaderText = Color(0xFF2B2B2B)
}
