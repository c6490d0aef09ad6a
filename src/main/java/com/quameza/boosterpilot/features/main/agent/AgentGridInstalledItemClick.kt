/*
 * Click callback that unwraps an installed agent item and passes its AppAgent to onAgentClick; any
 * other AgentItem kind throws ClassCastException.
 */
package com.quameza.boosterpilot.features.main.agent

import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

internal class AgentGridInstalledItemClick(
    private val onAgentClick: Function1<AppAgent, Unit>,
    private val item: AgentItem,
) : Function0<Unit> {
    override fun invoke() {
        onAgentClick((item as AgentItem.InstalledAgent).appAgent)
    }
}
