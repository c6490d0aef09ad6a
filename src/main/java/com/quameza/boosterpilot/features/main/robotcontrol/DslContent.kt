/*
 * Holds two string lists that Gson maps to and from the JSON keys en and zh.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class DslContent(
    @SerializedName("en") var en: List<String> = emptyList(),
    @SerializedName("zh") var zh: List<String> = emptyList())
