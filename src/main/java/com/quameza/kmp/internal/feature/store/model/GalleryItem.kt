/*
 * Serializable gallery entry; the JSON key poster_url fills posterUrl, which is null when absent.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GalleryItem(
    val type: String,
    val url: String,
    val caption: String,
    @SerialName("poster_url") val posterUrl: String? = null
)
