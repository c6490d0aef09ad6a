/*
 * Compares components by display_sequence through compareValues, so a lower sequence sorts earlier
 * and ties return zero.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import kotlin.comparisons.compareValues

class AgentViewModelUpdateAgentComponentsSortedBy2 : Comparator<AgentUiComponent> {
    override fun compare(a: AgentUiComponent, b: AgentUiComponent): Int = compareValues(a.display_sequence, b.display_sequence)
}
