package com.quameza.boosterpilot.utils.net

import org.json.JSONObject

/** TCP request sent to the Agent Manager service. */
data class AgentManagerTcpRequest(
    val request: String,
    val params: JSONObject? = null,
    val agentReq: JSONObject? = null,
)
