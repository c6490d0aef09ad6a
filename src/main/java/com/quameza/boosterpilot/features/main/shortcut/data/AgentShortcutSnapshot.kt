/*
 * Pairs an agent's id and IP with its shortcut list, which defaults to null rather than an empty
 * list.
 */
package com.quameza.boosterpilot.features.main.shortcut.data

import com.quameza.boosterpilot.features.main.robotcontrol.ShortcutInfo

data class AgentShortcutSnapshot(
    val agentId: String = "",
    val agentIp: String = "",
    val shortcutInfoList: List<ShortcutInfo>? = null
)
