/*
 * Models one decoded push message: an event name, an optional raw JSON body, two API levels and an
 * optional agent id.
 */
package com.quameza.kmp.internal.net.socket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Each property has a default, so JSON missing any key still decodes, with levels at 0 and body or
 * agent_id null.
 */
@Serializable
internal data class RobotPushEvent(
    val event: String = "",
    val body: JsonElement? = null,
    @SerialName("agent_manager_api_level") val agentManagerApiLevel: Int = 0,
    @SerialName("agent_api_level") val agentApiLevel: Int = 0,
    @SerialName("agent_id") val agentId: String? = null,
)
