/*
 * Picks a LocaleString's text by language code: "zh" yields zh, and any other code falls back to
 * en.
 */
package com.quameza.kmp.internal.feature.store.model

private fun LocaleString.getLocaleName(language: String): String? {
    return when (language) {
        "zh" -> zh
        else -> en
    }
}
