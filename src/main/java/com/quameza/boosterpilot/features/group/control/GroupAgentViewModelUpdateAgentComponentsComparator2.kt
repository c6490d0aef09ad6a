/*
 * Compares two AgentUiComponent values by display_sequence as unsigned integers, giving ascending
 * order.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

private class GroupAgentViewModelUpdateAgentComponentsComparator2 : Comparator<AgentUiComponent> {
    override fun compare(
        first: AgentUiComponent,
        second: AgentUiComponent
    ): Int {
        // Equal display_sequence values compare as 0, so a stable sort leaves their relative order
        // unchanged.
        return first.display_sequence.toUInt().compareTo(second.display_sequence.toUInt())
    }

}
