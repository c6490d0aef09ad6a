/*
 * Asks the target to install from the transfer's MD5 result and reports a failure to the error
 * dialog. Whatever the outcome, it then clears the job's installing entry and progress and
 * requests the agent list again.
 */
package com.quameza.boosterpilot.features.main.agent

import com.quameza.boosterpilot.common.filetransport.FileTransportStatus
import com.quameza.boosterpilot.utils.net.installAgentWithM5

internal suspend fun handleTransportStatusTask(targetAgentIp:String, status:FileTransportStatus, viewModel: AgentManagerViewModel, agentName:String, bitmapUrl:String?, jobId:String): Unit = with(viewModel) {
    val (success, code)  = installAgentWithM5(targetAgentIp, status.md5Result)
    if (!success) {
        // A missing code becomes (true, -1), and a code of 5 becomes (false, 5).
        _showInstallErrorDialog.emit(Triple(agentName, bitmapUrl, (code == null) to (code ?: -1)))
    }
    // 移除该任务对应的安装项
    _installingAgents.value = _installingAgents.value.filter { it.jobId != jobId }

    // 清理进度状态
    _progressUpdates.value = _progressUpdates.value - jobId
    getAgents()
    // This step is skipped when there is no fileTransportManager.
    fileTransportManager?.removeTaskInfo(jobId)
}
