/*
 * Serializable pair of strings, en and zh, each empty when absent from JSON.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SkillLocaleName(
    val en: String = "",
    val zh: String = "",
)
