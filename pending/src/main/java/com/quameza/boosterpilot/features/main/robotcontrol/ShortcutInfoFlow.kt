/*
 * Turns a snapshot flow into a flow of shortcut lists. Each collect starts a new collection of
 * source and forwards each snapshot's shortcutInfoList.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutSnapshot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShortcutInfoFlow(
    private val source: Flow<AgentShortcutSnapshot>
) : Flow<List<ShortcutInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ShortcutInfo>>) {
        source.collect(ShortcutInfoMapCollector(collector))
    }
}
