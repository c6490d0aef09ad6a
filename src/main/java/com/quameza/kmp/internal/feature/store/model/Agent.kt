/*
 * Serializable agent record; agentApiLevel maps to the agent_api_level key, and absent fields take
 * their defaults.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Agent(
    var id: String = "",
    var name: String = "",
    var version: String = "",
    @SerialName("agent_api_level")
    var agentApiLevel: Int = 0,
)
