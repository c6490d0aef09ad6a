/*
 * Orders AgentUiComponent values ascending by display_sequence, compared as unsigned integers.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

private class GroupAgentViewModelHandleAgentPushEventComparator : Comparator<AgentUiComponent> {
    override fun compare(
        first: AgentUiComponent,
        second: AgentUiComponent
    ): Int {
        // Equal sequences return 0, so a stable sort keeps their input order.
        return first.display_sequence.toUInt().compareTo(second.display_sequence.toUInt())
    }

}
