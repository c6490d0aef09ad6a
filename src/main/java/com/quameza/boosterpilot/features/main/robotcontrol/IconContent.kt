/*
 * Holds an icon's name together with its string content.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class IconContent(var icon_name : String = "", var content : String = "") {
    /**
     * Only content is passed on; icon_name is not carried into AgentResourceContent.
     */
    fun toAgentResourceContent(): AgentResourceContent = AgentResourceContent(content)
}
