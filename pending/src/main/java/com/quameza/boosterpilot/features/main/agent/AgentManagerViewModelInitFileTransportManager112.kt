/*
 * Builds install confirmation data from a transfer and sends it to the confirm dialog.
 */
package com.quameza.boosterpilot.features.main.agent

internal suspend fun AgentManagerViewModel.initFileTransportManager112(jobId:String, fileName:String, result: AgentFileResult?) {
    // With a null result, the icon and agentId stay null and the name falls back to fileName.
    _showConfirmDialog.send(
        AgentInstallConfirmData(
            md5Result = jobId,
            agentIcon = result?.imageFile?.absolutePath,
            agentName = result?.agentName ?: fileName,
            agentId = result?.agentId,
            openFilePath = fileName
        )
    )
}
