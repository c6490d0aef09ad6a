/*
 * Gson target for the agent's JSON reply; field names mirror its keys.
 */
package com.quameza.boosterpilot.utils.net

import com.google.gson.JsonElement

class AgentResponse(
    var success: Boolean = false,
    var result: JsonElement?,
    var error: String?,
    var agent_manager_api_level: Int = 0,
    var error_code: Int = -1,
    var agent_api_level: Int?
)
