/*
 * Gson model of a robot push message: an event name, a raw JSON body, two API levels and an agent
 * id.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class RobotPushEvent(
    var event: String = "",
    var body: JsonElement?,
    var agent_manager_api_level: Int = 0,
    var agent_api_level: Int = 0,
    agentId: String?
) {
    @SerializedName("agent_id")
    var agentId: String? = agentId
}
