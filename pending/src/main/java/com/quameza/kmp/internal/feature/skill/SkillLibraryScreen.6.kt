/*
 * Aliases three GlClawColorTokens values under private names for use within this file.
 */
package com.quameza.kmp.internal.feature.skill


private object SkillLibraryColors {
    val materialDesign = GlClawColorTokens.borderColorFramework
    val buy = GlClawColorTokens.buttonBackgroundTextButton
    val networkdUnavailableText = GlClawColorTokens.textTertiary
}
