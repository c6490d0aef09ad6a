/*
 * Fixed color palette for the skill editor dialog, covering panel, text, avatar, field border and
 * button colors, with separate colors for disabled controls.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.ui.graphics.Color

internal object SkillEditorDialogColors {
    val PanelBackground = Color.White
    val PrimaryText = Color(0xFF262626)
    val SecondaryText = Color(0xFF8F8F8F)
    val AvatarBackground = Color(0x8C0F0F0F)
    val FieldBorder = Color(0xFFE4E4E4)
    val CancelBorder = Color(0xFFBCBCBC)
    val ConfirmBackground = Color(0xFF0F0F0F)
    val DisabledBackground = Color(0xFFD8D8D8)
    val DisabledText = Color(0xFF8F8F8F)
}
