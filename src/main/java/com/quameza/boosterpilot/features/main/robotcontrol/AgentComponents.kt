/*
 * Groups agent UI components under a list type string; the list defaults to null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

data class AgentComponents(
    var components_list_type: String = "",
    var components_list: List<AgentUiComponent>? = null)
