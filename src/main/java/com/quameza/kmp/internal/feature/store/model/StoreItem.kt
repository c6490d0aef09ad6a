/*
 * Holds one store entry decoded with kotlinx.serialization, mapping snake_case keys such as
 * agent_id onto camelCase properties; none of the seven properties has a default, so every key
 * must be present when decoding.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreItem(
    @SerialName("agent_id")
    val agentId: String,
    val name: String,
    @SerialName("brief_description")
    val briefDesc: String,
    val icon: String,
    @SerialName("compatible_models")
    val compatibleModels: List<String>,
    val version: String,
    @SerialName("min_api_level")
    val minApiLevel: Int,
)
