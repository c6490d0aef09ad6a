/*
 * Describes an agent icon by id, MIME type and content string, all empty by default.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

data class AgentIcon(
    var id: String = "",
    var mime: String = "",
    var content: String = ""
)
