/*
 * Describes a serializable request for updating a cloud skill, with a required expected version
 * plus optional locale name, upload ids, delete paths and icon path.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field but expectedVersion defaults to null, so a request can be built with only the
 * expected version.
 */
@Serializable
data class UpdateCloudSkillRequest(
    @SerialName("expected_version")
    val expectedVersion: Int,
    @SerialName("locale_name")
    val localeName: SkillLocaleName? = null,
    @SerialName("file_upload_ids")
    val fileUploadIds: List<Long>? = null,
    @SerialName("delete_paths")
    val deletePaths: List<String>? = null,
    @SerialName("icon_path")
    val iconPath: String? = null,
)
