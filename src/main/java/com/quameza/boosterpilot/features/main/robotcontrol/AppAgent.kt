/*
 * Describes an installed agent: its network address, logo path, version, agent API level, install
 * and update times, and whether it is active or can be uninstalled.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

data class AppAgent(
    var id: String = "",
    var name: String = "",
    var shortcut: String = "",
    var isActive : Boolean = false,
    var canUninstall : Boolean = true,
    var ip : String = "",
    var logoResourcePath : String = "",
    var version: String = "",
    var agentApiLevel: Int = 0,
    var installTime: Long = 0,
    var updateTime: Long = 0
) {
    /**
     * Copies only id, name, version and agent API level into the store model's Agent, so every
     * other field is dropped in the conversion.
     */
    fun toKmpAgent(): com.quameza.kmp.internal.feature.store.model.Agent =
        com.quameza.kmp.internal.feature.store.model.Agent(id, name, version, agentApiLevel)
}
