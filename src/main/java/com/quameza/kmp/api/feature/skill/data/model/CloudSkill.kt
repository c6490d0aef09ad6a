/*
 * Models one skill record decoded from snake_case JSON by kotlinx.serialization, where each
 * SerialName maps a key onto a camelCase property; note that the key icon_filename fills iconPath.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the payload decode to 0, an empty string, an
 * empty list or a default SkillLocaleName, while the nullable String and Int fields also accept an
 * explicit JSON null.
 */
@Serializable
data class CloudSkill(
    @SerialName("skill_id")
    val skillId: Long = 0,
    @SerialName("manifest_id")
    val manifestId: String? = "",
    val name: String? = "",
    @SerialName("locale_name")
    val localeName: SkillLocaleName = SkillLocaleName(),
    @SerialName("icon_url")
    val iconUrl: String? = "",
    @SerialName("icon_filename")
    val iconPath: String? = "",
    val description: String? = "",
    @SerialName("skill_type")
    val skillType: String? = "",
    @SerialName("capability_type")
    val capabilityType: String? = "",
    @SerialName("robot_models")
    val robotModels: List<String> = emptyList(),
    val version: Int? = 0,
    @SerialName("created_at")
    val createdAt: String? = "",
    @SerialName("updated_at")
    val updatedAt: String? = "",
)
