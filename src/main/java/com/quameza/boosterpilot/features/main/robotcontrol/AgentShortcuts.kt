/*
 * Gson model that wraps the agent's shortcut list, which defaults to null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

class AgentShortcuts(
    @SerializedName("shortcut_list")
    var shortcutList: List<ShortcutInfo>? = null
)
