/*
 * Draws one row of the two-column shortcut list by giving the pair at the requested index to
 * AgentSettingsShortcutRow. The pair comes from items, but the last-row check uses rowItems, so
 * both lists need the same length for the last row to be flagged correctly.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.quameza.boosterpilot.features.main.robotcontrol.ShortcutInfo
import com.quameza.kmp.internal.util.RobotType

/**
 * Shortcut list: one [AgentSettingsShortcutRow] per 2-column row.
 *
 * 快捷方式列表：每一行 2 列。
 */
internal class AgentSettingsShortcutRowItem(
    private val items: List<List<ShortcutInfo>>,
    private val rowItems: List<List<ShortcutInfo>>,
    private val robotType: RobotType,
    private val highlightedShortcutId: String?,
    private val canEditOrchShortcut: Boolean,
    private val onShowOrchShortcutPicker: (ShortcutInfo) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A pair holding one shortcut leaves the right slot null through getOrNull, and an empty
        // pair leaves both slots null.
        val pair = items[index]
        AgentSettingsShortcutRow(
            left = pair.getOrNull(0),
            right = pair.getOrNull(1),
            isFirstRow = index == 0,
            isLastRow = index == rowItems.lastIndex,
            robotType = robotType,
            highlightedShortcutId = highlightedShortcutId,
            canEditOrchShortcut = canEditOrchShortcut,
            onShowOrchShortcutPicker = onShowOrchShortcutPicker,
        )
    }
}
