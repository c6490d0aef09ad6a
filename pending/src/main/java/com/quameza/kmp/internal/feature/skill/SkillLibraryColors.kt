package com.quameza.kmp.internal.feature.skill

import androidx.compose.ui.graphics.Color

/** 页面使用的颜色 token，不跟随宿主主题变化。 */
internal object SkillLibraryColors {
    val PageBackground = Color(0xFF282828)
    /**
     * Alpha 0x66 is 102/255, about 40% black over the page background.
     */
    val ContentBackground = Color(0x66000000)
    val PrimaryText = Color(0xFFFFFFFF)
    val SecondaryText = Color(0xFF8A9099)
    val TabBackground = Color(0x12FFFFFF)
    /**
     * About 12% white, against about 7% for unselected tabs.
     */
    val SelectedTabBackground = Color(0x1FFFFFFF)
    val SelectedTabText = Color.White
    val NetworkdUnavailableText = Color(0xFF8A9099)
    val ConfirmBackground = Color(0xFF141414)
    val Divider = Color(0x29BCBCBC)
    val IconContent = Color(0xFFFFFFFF)
}
