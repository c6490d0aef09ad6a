/*
 * Holds one agent's detail record as a kotlinx.serialization data class, with each SerialName
 * mapping a snake_case JSON key onto its camelCase property.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value or a nullable type, so decoding fails if any of these keys is
 * missing or holds null.
 */
@Serializable
data class AgentDetail(
    @SerialName("agent_id")
    val agentId: String,
    val name: String,
    @SerialName("brief_description")
    val briefDescription: String,
    val introduction: String,
    val icon: String,
    @SerialName("developer_name")
    val developerName: String,
    @SerialName("compatible_models")
    val compatibleModels: List<String>,
    @SerialName("min_api_level")
    val minApiLevel: Int,
    val version: String,
    @SerialName("package_size")
    val packageSize: Long,
    val gallery: List<GalleryItem>,
    @SerialName("latest_changelog")
    val latestChangelog: LatestChangelog,
)
