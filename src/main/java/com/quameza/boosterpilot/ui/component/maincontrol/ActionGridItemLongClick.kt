/*
 * Binds one AgentUiComponent to a long-click handler and forwards it along with the Rect given at
 * call time.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.geometry.Rect

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

internal class ActionGridItemLongClick(
    private val onItemLongClick: (AgentUiComponent, Rect) -> Unit,
    private val item: AgentUiComponent
) : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        onItemLongClick(item, rect)
    }
}
