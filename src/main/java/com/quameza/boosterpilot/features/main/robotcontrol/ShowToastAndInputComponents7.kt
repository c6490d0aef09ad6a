/*
 * Sends all toast components to toastInfo first, then all input components to
 * showInputDialogComponent, each in list order.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

private suspend fun AgentViewModel.showToastAndInputComponents(
    toastList: List<AgentUiComponent>,
    inputList: List<AgentUiComponent>
) {
    toastList.forEach { toastInfo.emit(it.toToastComponent()) }
    // Runs once the toast loop finishes, so the order is always toasts first.
    inputList.forEach { showInputDialogComponent.emit(it.toInputDialogComponent()) }
}
