/*
 * Fixed colors for the agent check-upgrade dialog's panel, text, cancel and confirm buttons and
 * progress bar.
 */
package com.quameza.kmp.internal.feature.store.main

import androidx.compose.ui.graphics.Color

internal object AgentCheckUpgradeDialogColors {
    val panelBackground = Color(0xFFFFFFFF)
    val title = Color(0xFF262626)
    val description = Color(0xFF262626)
    val cancelBorder = Color(0xFFBCBCBC)
    val cancelText = Color(0xFF262626)
    val confirmBackground = Color(0xFF0F0F0F)
    /**
     * Changing panelBackground also changes the confirm text color.
     */
    val confirmText = panelBackground
    val progresBarBackground = Color(0x29BCBCBC)
    val progresBarForeground = Color(0xFF6357FB)
}
