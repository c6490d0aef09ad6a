/*
 * Binds one AgentUiComponent to a click handler, so calling this no-argument function passes that
 * item to the handler.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

internal class ActionGridItemClick(
    private val onItemClick: (AgentUiComponent) -> Unit,
    private val item: AgentUiComponent
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(item)
    }
}
