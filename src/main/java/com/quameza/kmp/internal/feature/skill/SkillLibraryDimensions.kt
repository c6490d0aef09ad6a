package com.quameza.kmp.internal.feature.skill

import androidx.compose.ui.unit.dp

/** 页面固定尺寸。 */
internal object SkillLibraryDimensions {
    val TopBarHeight = 64.dp
    val ScreenHorizontalPadding = 40.dp
    val ContentTopPadding = 0.dp
    val SectionSpacing = 24.dp
    val ItemWidth = TopBarHeight
    val ItemHeight = 89.dp
    val IconSize = ItemWidth
    /**
     * Follows TopBarHeight: a 64dp icon plus 10dp gives a 74dp ring, 5dp wider per side.
     */
    val ActionRingSize = IconSize + 10.dp
    val ItemNameSpacing = 8.dp
    val ItemNameHeight = 17.dp
}
