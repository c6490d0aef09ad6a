package com.quameza.boosterpilot.features.main.agent

/**
 * This only signals failure; no agent is named or removed here.
 */
internal suspend fun AgentManagerViewModel.uninstallAgent11() {
    // 显示卸载失败弹窗
    _showAgentUninstallFailDialog.emit(true)
}
