/*
 * Gson model of agent settings: a localized dsl description plus parameters kept as raw text, both
 * nullable.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class AgentSettingsResponse(
    // 描述
    @SerializedName("dsl")
    var dsl: LocaleString? = null,
    // 内容部分
    @SerializedName("parameters")
    var parameters: String? = null
)
