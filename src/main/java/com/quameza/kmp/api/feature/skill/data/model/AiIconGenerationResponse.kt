/*
 * Models the JSON reply to an AI icon generation request; each property has a default, so keys
 * missing from the reply decode to those defaults.
 */
package com.quameza.kmp.api.feature.skill.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing counters and id decode as 0, which looks the same as a real zero.
 */
@Serializable
data class AiIconGenerationResponse(
    @SerialName("generation_id") val generationId: Long = 0,
    val status: String = "",
    val images: List<AiIconGenerationImage> = emptyList(),
    @SerialName("expires_at") val expiresAt: Long? = null,
    @SerialName("error_code") val errorCode: String? = null,
    val detail: String? = null,
    @SerialName("daily_limit") val dailyLimit: Int = 0,
    @SerialName("daily_remaining") val dailyRemaining: Int = 0
)
