/*
 * Handles pointer input for the start-install tile, sending both a tap and a long press to the
 * same emitShowMenu call. The call receives the menu callback, the tracking service and the three
 * mutable anchor layouts. Because it reads those layout states, it should be created with the same
 * instances that the tile's layout updates.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.quameza.kmp.dependency.TrackService

/**
 * [AgentStartInstallComposeItem] 中点击或长按时触发 emitShowMenu 的 [PointerInputEventHandler]。
 */
private class AgentStartInstallTapHandler(
    private val onShowMenu: (AnchorBounds?, AnchorBounds?, AnchorBounds?) -> Unit,
    private val trackService: TrackService,
    private val iconLayout: MutableState<StartInstallAnchor>,
    private val iconStackLayout: MutableState<StartInstallAnchor>,
    private val titleLayout: MutableState<StartInstallAnchor>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures suspends and keeps handling gestures until the pointer input scope is
        // cancelled. Each gesture passes the current layout states along.
        detectTapGestures(
            onLongPress = {
                emitShowMenu(onShowMenu, trackService, iconLayout, iconStackLayout, titleLayout)
            },
            onTap = {
                emitShowMenu(onShowMenu, trackService, iconLayout, iconStackLayout, titleLayout)
            },
        )
    }
}
