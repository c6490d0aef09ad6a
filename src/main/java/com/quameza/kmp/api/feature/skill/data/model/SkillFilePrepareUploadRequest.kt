/*
 * Serializes a request body that pairs an expected version with a list of file metadata.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so both must be given; files keeps its Kotlin name as its JSON
 * key.
 */
@Serializable
data class SkillFilePrepareUploadRequest(
    @SerialName(value = "expected_version")
    val expectedVersion: Int,
    val files: List<SkillFileMetadata>,
)
