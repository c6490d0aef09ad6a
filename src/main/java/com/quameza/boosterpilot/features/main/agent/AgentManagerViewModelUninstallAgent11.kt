/*
 * Reports a blocked uninstall by emitting on the uninstall-failure dialog stream.
 */
package com.quameza.boosterpilot.features.main.agent

internal suspend fun handleUninstallWalkForbidden(viewModel: AgentManagerViewModel) {
    // 显示卸载失败弹窗
    viewModel._showAgentUninstallFailDialog.emit(Unit)
}
