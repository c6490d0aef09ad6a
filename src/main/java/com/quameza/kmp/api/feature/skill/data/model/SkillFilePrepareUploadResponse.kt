/*
 * Serializable result of an upload preparation: base version, upload method, expiry and per-file
 * uploads, read from snake_case JSON keys.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as zero, empty text or empty list.
 */
@Serializable
data class SkillFilePrepareUploadResponse(
    @SerialName("base_version") val baseVersion: Int = 0,
    @SerialName("upload_method") val uploadMethod: String = "",
    @SerialName("expires_in") val expiresIn: Int = 0,
    val uploads: List<SkillFilePrepareUpload> = emptyList(),
)
