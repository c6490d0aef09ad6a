/*
 * Holds a component id and an optional message, which Gson writes under the keys component_id and
 * message.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class AgentWebPushBody(
    @SerializedName("component_id")
    var componentId: String = "",

    @SerializedName("message")
    var message: String? = null
)
