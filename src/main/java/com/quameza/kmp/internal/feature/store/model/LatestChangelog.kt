/*
 * Serializable changelog record; the JSON key released_at fills releasedAt, and all three fields
 * are required.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatestChangelog(
    val version: String,
    val changelog: String,
    @SerialName("released_at") val releasedAt: String
)
