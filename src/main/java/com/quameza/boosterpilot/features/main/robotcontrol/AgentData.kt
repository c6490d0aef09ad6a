package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.utils.common.LanguageManager

class AgentData

/**
 * English names keyed by agent id, used only when the locale name is empty and the device is not
 * in Chinese.
 */
val EN_MAP = mapOf(
    "com.boosterobotics.soccer" to "Soccer",
    "com.boosterobotics.teaching" to "Teach",
    "com.boosterobotics.dance_demo" to "Dance"
)

/**
 * Public wrapper giving the same result as the internal getLocaleName.
 */
fun LocaleString.findLocaleNameWithDefault(): String {
    return getLocaleName()
}


/**
 * Retrieves the locale name string from the current LocaleString instance, which holds language-specific values.
 * If the name is not available, it provides a fallback based on the device's language.
 */
internal fun LocaleString.getLocaleName(): String {
    // Tries the device language first, then the other language; returns an empty string when both
    // are empty.
    return if (LanguageManager.isZhLang()) {
        // return the name if it's not empty, otherwise find the first non-empty name
        if (this.zh.isNotEmpty()) {
            this.zh
        } else if (this.en.isNotEmpty()) {
            this.en
        } else if (this.zh.isNotEmpty()) {
            this.zh
        } else {
            ""
        }
    } else {
        // return the name if it's not empty, otherwise find the first non-empty name
        if (this.en.isNotEmpty()) {
            this.en
        } else if (this.zh.isNotEmpty()) {
            this.zh
        } else {
            ""
        }
    }
}

/**
 * Determine whether ProcessBar needs to be displayed
 */
fun AgentUiComponent.shouldShowClickLoading(): Boolean {
    // Only these two types return true; any other type never shows loading.
    return this.type == "orchestration_component" || this.type == "state_icon_component_default"
}
