/*
 * Holds fixed ARGB color values for the skill library page.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.ui.graphics.Color

/** 页面使用的颜色 token，不跟随宿主主题变化。 */
internal object SkillLibraryColors {
    val pageBackground = Color(0xFF282828)
    /**
     * An alpha of 0x66 (102/255) makes this black about 40% opaque over the page background.
     */
    val contentBackground = Color(0x66000000)
    val primaryText = Color(0xFFFFFFFF)
    val secondaryText = Color(0xFF8A9099)
    /**
     * An alpha of 0x12 (18/255) gives white at about 7%, and the selected tab's 0x1F (31/255)
     * gives about 12%.
     */
    val tabBackground = Color(0x12FFFFFF)
    val selectedTabBackground = Color(0x1FFFFFFF)
    val selectedTabText = Color.White
    val networkdUnavailableText = Color(0xFF8A9099)
    val confirmBackground = Color(0xFF141414)
    val divider = Color(0x29BCBCBC)
    val iconContent = Color(0xFFFFFFFF)
}
