/*
 * Sorts AgentUiComponent values in ascending display_sequence order, with each value compared
 * after conversion to UInt.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

private class GroupAgentViewModelUpdateAgentComponentsComparator1 : Comparator<AgentUiComponent> {
    override fun compare(
        first: AgentUiComponent,
        second: AgentUiComponent
    ): Int {
        // Returns 0 for equal sequences, so a stable sort keeps those components in their input
        // order.
        return first.display_sequence.toUInt().compareTo(second.display_sequence.toUInt())
    }

}
