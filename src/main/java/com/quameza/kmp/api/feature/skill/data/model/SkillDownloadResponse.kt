/*
 * Maps a skill download reply's snake_case JSON keys onto Kotlin properties through
 * kotlinx.serialization.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so a reply missing any key still decodes, using zero or an empty
 * string.
 */
@Serializable
data class SkillDownloadResponse(
    @SerialName("skill_id") val skillId: Long = 0,
    val version: Int = 0,
    @SerialName("content_md5") val md5: String = "",
    @SerialName("size_bytes") val sizeBytes: Long = 0,
    @SerialName("download_url") val downloadUrl: String = "",
    @SerialName("expires_in") val expiresIn: Int = 0,
    val status: String = "",
    @SerialName("retry_after") val retryAfter: Int = 0,
)
