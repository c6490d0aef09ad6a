package com.quameza.kmp.internal.feature.store.main

import androidx.compose.ui.graphics.Color

internal object StoreScreenColors {
    val pageGradientStart = Color(0xFFDDEAFF)
    /**
     * pageGradientEnd and cardBackground hold the same value but are separate constants, so
     * changing one leaves the other as it is.
     */
    val pageGradientEnd = Color(0xFFFFFFFF)
    val title = Color(0xFF000000)
    val subtitle = Color(0xFF737373)
    val cardBackground = Color(0xFFFFFFFF)
    val cardShadow = Color(0x87D9E7FF)
    /**
     * The border fades from half-opaque white (alpha 0x80) to nearly transparent white (alpha
     * 0x0D).
     */
    val borderStart = Color(0x80FFFFFF)
    val borderEnd = Color(0x0DFFFFFF)
    val buttonBorder = Color(0xFFBCBCBC)
    val buttonText = Color(0xFF2D2D2D)
    val progressButtonBackground = Color(0x1A000000)
    val progressButtonText = Color(0xFF262626)
    val headerText = Color(0xFF2B2B2B)
}
