/*
 * Describes one shortcut, bound by Gson from JSON with snake_case keys.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

/**
 * localeName has no default, so Kotlin code constructing this class must pass it explicitly.
 */
data class ShortcutInfo (

    var id: String = "",
    @SerializedName("component_id")
    var componentId: String = "",
    @SerializedName("locale_name")
    var localeName: LocaleString?,
    var shortcut: List<String>? = null,
    var type: String? = "",
    @SerializedName("is_default")
    var isDefault: Boolean? = false

)
