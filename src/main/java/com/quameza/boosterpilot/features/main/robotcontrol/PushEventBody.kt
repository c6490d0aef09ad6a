/*
 * Mutable holder for a nullable Agent and nullable AgentComponents; as a plain class, it compares
 * by reference.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class PushEventBody(
    var agent: Agent?,
    var agent_ui_components: AgentComponents?
)
