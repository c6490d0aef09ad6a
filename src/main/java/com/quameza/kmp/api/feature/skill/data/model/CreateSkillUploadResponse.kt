/*
 * Holds a reply that gives the method, URL and headers for uploading a skill package, along with
 * its ids, target version and expiry.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key missing from the JSON decodes as zero, an empty string
 * or an empty map instead of failing.
 */
@Serializable
data class CreateSkillUploadResponse(
    @SerialName("skill_id") val skillId: Long = 0,
    @SerialName("package_id") val packageId: Long = 0,
    @SerialName("target_version") val targetVersion: Int = 0,
    @SerialName("upload_method") val uploadMethod: String = "",
    @SerialName("upload_url") val uploadUrl: String = "",
    @SerialName("upload_headers") val uploadHeaders: Map<String, String> = emptyMap(),
    @SerialName("expires_in") val expiresIn: Int = 0,
)
