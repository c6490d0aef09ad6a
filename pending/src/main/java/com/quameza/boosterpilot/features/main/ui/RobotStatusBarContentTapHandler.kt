/*
 * Dispatches status bar taps to one of six optional callbacks: invoke runs detectTapGestures, each
 * tap offset goes to handleTap, and handleTap tests it against six Rect states whose values are
 * read at tap time, so the latest recorded bounds decide the hit.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 状态条点击分发。
 *
 * - 用传入的矩形（close/settings/status/damp/agentSettings/agentContainer）判断命中位置
 * - 给 `touchExtraPx` 的额外触控边距（提升小图标点击容错）
 * - 命中后调用对应的回调
 */
internal class RobotStatusBarContentTapHandler(
    private val onCloseClick: (() -> Unit)?,
    private val onSettingsClick: (() -> Unit)?,
    private val onStatusClick: (() -> Unit)?,
    private val onDampClick: (() -> Unit)?,
    private val onAgentSettingsClick: (() -> Unit)?,
    private val onAgentContainerClick: (() -> Unit)?,
    private val closeRectDelegate: MutableState<Rect>,
    private val touchExtraPx: Float,
    private val settingsRectDelegate: MutableState<Rect>,
    private val statusRectDelegate: MutableState<Rect>,
    private val dampRectDelegate: MutableState<Rect>,
    private val agentSettingsRectDelegate: MutableState<Rect>,
    private val agentContainerRectDelegate: MutableState<Rect>,
) : PointerInputEventHandler {
    /**
     * 处理一次 tap。
     *
     * 按顺序判断，只触发第一个命中的回调。
     */
    private fun handleTap(offset: Offset) {
        val x = offset.x
        val y = offset.y
        // The first matching branch ends the when, so where padded rects overlap the earlier one
        // wins. A hit on a rect whose callback is null still stops the search and does nothing,
        // and a tap outside all six is ignored.
        when {
            containsExpanded(closeRectDelegate.value, touchExtraPx, x, y) -> onCloseClick?.invoke()
            containsExpanded(settingsRectDelegate.value, touchExtraPx, x, y) -> onSettingsClick?.invoke()
            containsExpanded(statusRectDelegate.value, touchExtraPx, x, y) -> onStatusClick?.invoke()
            containsExpanded(dampRectDelegate.value, touchExtraPx, x, y) -> onDampClick?.invoke()
            containsExpanded(agentSettingsRectDelegate.value, touchExtraPx, x, y) -> onAgentSettingsClick?.invoke()
            containsExpanded(agentContainerRectDelegate.value, touchExtraPx, x, y) -> onAgentContainerClick?.invoke()
        }
    }

    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures reports offsets in this pointer input node's local coordinates, so the
        // rects need to be recorded in that same space.
        detectTapGestures(
            onTap = { tapOffset: Offset -> handleTap(tapOffset) },
        )
    }
}
