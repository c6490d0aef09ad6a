/*
 * Wraps the single current agent in a response; the agent may be null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class GetCurrentAgentResponse(
        var agent: Agent?
)
