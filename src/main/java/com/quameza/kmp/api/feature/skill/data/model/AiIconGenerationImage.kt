/*
 * Holds one image URL; a missing url field decodes as an empty string.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AiIconGenerationImage(
    val url: String = "",
)
