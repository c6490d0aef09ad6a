/*
 * Groups a job id, a file name and agent details; agentId and imageFilePath default to null.
 */
package com.quameza.boosterpilot.features.main.agent

data class AgentInstallConfirmData(
    val jobId: String,
    val fileName: String,
    val agentId: String? = null,
    val agentName: String,
    val imagePath: String?,
    val imageFilePath: String? = null,
)
