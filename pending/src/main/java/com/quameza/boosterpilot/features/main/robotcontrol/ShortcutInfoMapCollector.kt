/*
 * Lets a collector of shortcut lists receive snapshots, passing on each snapshot's
 * shortcutInfoList unchanged; each emit suspends until downstream handles it.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.features.main.shortcut.data.AgentShortcutSnapshot

import kotlinx.coroutines.flow.FlowCollector

class ShortcutInfoMapCollector(
    private val collector: FlowCollector<List<ShortcutInfo>>
) : FlowCollector<AgentShortcutSnapshot> {
    override suspend fun emit(value: AgentShortcutSnapshot) {
        collector.emit(value.shortcutInfoList)
    }
}
