/*
 * Mutable pair of state names marking a transition; being a data class, it compares by value.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

data class PushAgentStateTransition(
    var from: String = "",
    var to: String = ""
)
