/*
 * Scrolls the shortcut list to a requested shortcut and marks it as highlighted for two seconds.
 * activeHighlightedShortcutId is the state shared with the list. It is cleared first, set only
 * once the scroll call returns, and cleared again after the delay.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.quameza.boosterpilot.features.main.robotcontrol.ShortcutInfo
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.useGamepadTriggerDisplayMapping
import com.quameza.kmp.internal.util.RobotType

import kotlinx.coroutines.delay

/**
 * If the target shortcut exists: scroll to it, highlight it for two seconds, then clear.
 * If it does not exist: warn and skip.
 *
 * 若目标快捷方式存在：滚到目标并高亮两秒；不存在则仅警告、不滚动。
 */
internal suspend fun highlightShortcut(
    effectiveHighlightedShortcutId: String?,
    shortcutItems: List<ShortcutInfo>,
    listState: LazyListState,
    activeHighlightedShortcutId: MutableState<String?>,
    robotType: State<RobotType>,
) {
    // Clearing first means a highlight from an earlier call does not linger when the new target is
    // blank or missing.
    activeHighlightedShortcutId.value = null
    val targetShortcutId = effectiveHighlightedShortcutId
    if (targetShortcutId.isNullOrBlank()) return
    val targetIndex = shortcutItems.indexOfFirst { it.componentId == targetShortcutId }
    if (targetIndex < 0) {
        BLog.w("AgentSettingsHub", "highlight shortcut target not found: $effectiveHighlightedShortcutId")
        return
    }
    // Rows hold two shortcuts each, and matching robot types get one extra list item first. For
    // example, shortcut index 5 maps to row 2, or to list item 3 with that mapping.
    val triggerOffset = if (robotType.value.useGamepadTriggerDisplayMapping()) 1 else 0
    listState.scrollToItem(targetIndex / 2 + triggerOffset)
    activeHighlightedShortcutId.value = effectiveHighlightedShortcutId
    delay(2000)
    activeHighlightedShortcutId.value = null
}
