/*
 * Decodes the path, type, MD5 and size of one file in a skill archive from snake_case JSON keys.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so any missing key makes decoding fail.
 */
@Serializable
data class SkillFileMetadata(
    @SerialName("archive_path") val archivePath: String,
    @SerialName("content_type") val contentType: String,
    @SerialName("content_md5") val contentMd5: String,
    @SerialName("size_bytes") val sizeBytes: Long,
)
