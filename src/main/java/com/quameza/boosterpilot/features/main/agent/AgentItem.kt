/*
 * Models the three kinds of rows in the agent list: an installed agent wrapping an AppAgent, an
 * install in progress tracked by job id and progress, and a fixed entry that starts a new install.
 * Default displayOrder values put them in that order, 0, 1, 2.
 */
package com.quameza.boosterpilot.features.main.agent

import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

sealed class AgentItem {
    /**
     * Row identity for diffing; an installing row defaults to its jobId, and the start-install row
     * always defaults to "install".
     */
    abstract val id: String
    abstract val displayOrder: Int

    // 1. Если это уже установленный агент
    data class InstalledAgent(
        val appAgent: AppAgent,
        override val id: String = appAgent.id,
        override val displayOrder: Int = 0
    ) : AgentItem()

    // 2. Если это агент, который сейчас устанавливается (с прогрессом)
    data class InstallingAgent(
        val jobId: String,
        val agentId: String? = null,
        val agentName: String,
        val progress: Int = 0,
        val bitmapUrl: String?,
        val installFromAgentStore: Boolean = false,
        var state: String = "",

        override val id: String = jobId,
        override val displayOrder: Int = 1
    ) : AgentItem()

    // 3. Элемент списка для запуска установки агента
    data class StartInstallAgent(
        override val id: String = "install",
        override val displayOrder: Int = 2
    ) : AgentItem()
}
