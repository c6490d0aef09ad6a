/*
 * Holds a serializable agent user manual record, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AgentUserManual(
    val version: String,
    @SerialName("user_manual")
    val userManual: String,
    @SerialName("agent_id")
    val agentId: String,
)
