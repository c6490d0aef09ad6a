/*
 * Click action that passes an item's appAgent to agentClicked; the item must be an InstalledAgent,
 * or the cast throws.
 */
package com.quameza.boosterpilot.features.main.agent

internal class AgentClickedAction(
    private val viewModel: AgentManagerViewModel,
    private val item: AgentItem,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.agentClicked((item as AgentItem.InstalledAgent).appAgent)
    }
}
