/*
 * Request body holding a required skill name, serialized under the JSON key skill_name instead of
 * the property name.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiIconGenerationRequest(
    @SerialName("skill_name")
    val skillName: String,
)
