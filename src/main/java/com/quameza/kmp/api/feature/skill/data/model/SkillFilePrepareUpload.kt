/*
 * Decodes a JSON reply of upload id, archive path, URL and headers, mapping its snake_case keys
 * onto camelCase properties.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a missing key decodes as 0L, an empty string or an empty map.
 */
@Serializable
data class SkillFilePrepareUpload(
    @SerialName(value = "file_upload_id")
    val fileUploadId: Long = 0L,
    @SerialName(value = "archive_path")
    val archivePath: String = "",
    @SerialName(value = "upload_url")
    val uploadUrl: String = "",
    @SerialName(value = "upload_headers")
    val uploadHeaders: Map<String, String> = mapOf(),
)
