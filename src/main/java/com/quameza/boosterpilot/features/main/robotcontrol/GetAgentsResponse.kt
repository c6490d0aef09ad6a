/*
 * Wraps a list of agents in a response; the list itself may be null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class GetAgentsResponse (
        var agents: List<Agent>?
)
