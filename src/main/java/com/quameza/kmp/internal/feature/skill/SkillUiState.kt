/*
 * Holds immutable state for the skill library: tab, robot model, official, custom and cloud item
 * lists, cloud paging and selection.
 */
package com.quameza.kmp.internal.feature.skill

/**
 * Defaults give an empty start: MyRobot tab, page 0, nothing selected.
 */
data class SkillUiState(
    val selectedTab: SkillLibraryTab = SkillLibraryTab.MyRobot,
    val robotModel: String = "",
    val officialItems: List<SkillActionUiItem> = emptyList(),
    val customItems: List<SkillActionUiItem> = emptyList(),
    val cloudItems: List<SkillActionUiItem> = emptyList(),
    val cloudPage: Int = 0,
    val isCloudLoadingMore: Boolean = false,
    val endReached: Boolean = false,
    val selectedSkillIds: Set<String> = emptySet(),
    val longPressedItem: SkillActionUiItem? = null,
    val actionLoadingUiState: SkillActionLoadingUiState? = null
)
