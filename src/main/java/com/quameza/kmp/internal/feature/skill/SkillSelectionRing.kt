/*
 * Holds a loading flag and total and elapsed milliseconds under snake_case JSON keys.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode as null.
 */
@Serializable
data class SkillSelectionRing(
    @SerialName("is_loading")
    val isLoading: Boolean? = null,
    @SerialName("total_running_time_ms")
    val totalRunningTimeMs: Long? = null,
    @SerialName("elapsed_time_ms")
    val elapsedTimeMs: Long? = null
)
