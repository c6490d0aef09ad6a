/*
 * Holds the details for installing an agent package as decoded by kotlinx.serialization, mapping
 * snake_case JSON keys onto properties.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sha256, name and icon may be missing from the JSON, because only they have defaults;
 * decoding fails if any other field is absent. Name and icon also accept an explicit null.
 */
@Serializable
data class AgentInstallInfo(
    @SerialName("agent_id")
    val agentId: String,
    @SerialName("compatible_models")
    val compatibleModels: List<String>,
    val version: String,
    @SerialName("package_url")
    val packageUrl: String,
    @SerialName("package_size")
    val packageSize: Long,
    val sha256: String = "",
    @SerialName("min_api_level")
    val minApiLevel: Int,
    @SerialName("compile_api_level")
    val compileApiLevel: Int,
    @SerialName("package_type")
    val packageType: String,
    val name: String? = "",
    val icon: String? = "",
)
