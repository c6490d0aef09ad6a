/*
 * Serializable payload that carries the content's MD5 string and its size in bytes under
 * snake_case JSON keys.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSkillUploadRequest(
    @SerialName("content_md5") val contentMd5: String,
    @SerialName("size_bytes") val sizeBytes: Long,
)
