/*
 * Describes an update check response decoded with kotlinx.serialization, with snake_case keys
 * mapped through SerialName.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only hasUpdate is required, and omitted fields decode as null.
 */
@Serializable
data class CheckUpdateResult(
    @SerialName("has_update")
    val hasUpdate: Boolean,
    val version: String? = null,
    val changelog: String? = null,
    @SerialName("package_size")
    val packageSize: Long? = null,
    @SerialName("released_at")
    val releasedAt: String? = null,
)
