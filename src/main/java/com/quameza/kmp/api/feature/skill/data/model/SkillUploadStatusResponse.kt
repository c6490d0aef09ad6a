/*
 * Holds the status of an uploaded skill package, decoded from JSON with snake_case keys mapped to
 * Kotlin property names.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a response missing a key still decodes, giving zero, an empty
 * string, or a null skill.
 */
@Serializable
data class SkillUploadStatusResponse(
    @SerialName("package_id")
    val packageId: Long = 0L,
    @SerialName("skill_id")
    val skillId: Long = 0L,
    val source: String = "",
    @SerialName("target_version")
    val targetVersion: Int = 0,
    @SerialName("verify_status")
    val verifyStatus: String = "",
    @SerialName("error_code")
    val errorCode: String = "",
    @SerialName("error_detail")
    val errorDetail: String = "",
    val skill: CloudSkill? = null,
)
