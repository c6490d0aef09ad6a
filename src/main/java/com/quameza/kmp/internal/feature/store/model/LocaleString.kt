package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.Serializable

/**
 * String with an English and a Chinese variant, both empty by default.
 */
@Serializable
data class LocaleString(
    var en: String = "",
    var zh: String = ""
)
