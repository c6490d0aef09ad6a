/*
 * Serializable record holding an icon's id, mime type and content.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding.
 */
@Serializable
data class AgentIcon(
    var id: String = "",
    var mime: String = "",
    var content: String = ""
)
