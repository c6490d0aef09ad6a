package com.quameza.boosterpilot.features.main.agent

import java.io.File

/**
 * What processZipFile reads from an .agent file: the ids from agent.json, the icon's path inside
 * the zip and the icon copied out to the cache (null when the entry is missing).
 */
data class AgentFileResult(
    val agentId: String?,
    val agentName: String?,
    val imageFile: File?,
    val imageFilePath: String?,
)
