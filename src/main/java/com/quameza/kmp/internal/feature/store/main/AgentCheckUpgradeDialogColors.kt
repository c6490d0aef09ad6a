package com.quameza.kmp.internal.feature.store.main

import androidx.compose.ui.graphics.Color

internal object AgentCheckUpgradeDialogColors {
    val PanelBackground = Color(0xFFFFFFFF)
    val Title = Color(0xFF262626)
    val Description = Color(0xFF262626)
    val CancelBorder = Color(0xFFBCBCBC)
    val CancelText = Color(0xFF262626)
    val ConfirmBackground = Color(0xFF0F0F0F)
    /**
     * Confirm text is tied to the panel background, so changing one changes both.
     */
    val ConfirmText = PanelBackground
    val ProgresBarBackground = Color(0x29BCBCBC)
    val ProgresBarForeground = Color(0xFF6357FB)
}
