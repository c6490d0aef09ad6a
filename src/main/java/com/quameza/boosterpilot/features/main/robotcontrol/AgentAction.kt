/*
 * Holds an agent action's id, name and integer state, each defaulting to empty or zero.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

data class AgentAction(
    var id: String = "",
    var name: String = "",
    var state: Int = 0
)
