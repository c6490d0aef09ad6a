/*
 * Pointer input for an installed agent item. It detects taps and, when enabled, long presses. Taps
 * go to onClick. Long presses go to onLongPress, together with window rectangles for the icon,
 * icon stack and name layouts.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

internal class AgentInstalledComposeItemPointerHandler(
    private val enableLongPress: Boolean,
    private val onLongPress: Function3<Rect, Rect, Rect, Unit>,
    private val iconLayout: MutableState<LayoutCoordinates?>,
    private val iconStackLayout: MutableState<LayoutCoordinates?>,
    private val nameLayout: MutableState<LayoutCoordinates?>,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // With enableLongPress false this stays null, so detectTapGestures reports no long press.
        // The three layout states are read inside the lambda, when the press fires, so the
        // rectangles reflect the latest positioning rather than the positions at setup.
        val onLongPress = if (enableLongPress) {
            { offset: Offset ->
                onLongPress(
                    agentGridWindowRect(iconLayout.value),
                    agentGridWindowRect(iconStackLayout.value),
                    agentGridWindowRect(nameLayout.value)
                )
                Unit
            }
        } else {
            null
        }
        // detectTapGestures keeps handling gestures until the pointer input is cancelled, so this
        // suspend body does not return while the handler is active.
        detectTapGestures(
            onLongPress = onLongPress,
            onTap = { onClick() }
        )
    }
}
