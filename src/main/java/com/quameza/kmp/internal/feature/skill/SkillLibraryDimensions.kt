package com.quameza.kmp.internal.feature.skill

import androidx.compose.ui.unit.dp

/** 页面固定尺寸。 */
internal object SkillLibraryDimensions {
    val topBarHeight = 64.dp
    val screenHorizontalPadding = 40.dp
    val contentTopPadding = 0.dp
    val sectionSpacing = 24.dp
    val itemWidth = topBarHeight
    val itemHeight = 89.dp
    val iconSize = itemWidth
    /**
     * Follows topBarHeight: a 64dp icon plus 10dp gives a 74dp ring, 5dp wider per side.
     */
    val actionRingSize = iconSize + 10.dp
    val itemNameSpacing = 8.dp
    val itemNameHeight = 17.dp
}
