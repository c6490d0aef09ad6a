/*
 * Converts each toast component and emits it to toastInfo, then emits each input component to
 * showInputDialogComponent.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

private suspend fun AgentViewModel.showToastAndInputComponents(
    toastList: List<AgentUiComponent>,
    inputList: List<AgentUiComponent>
) {
    toastList.forEach { toastInfo.emit(it.toToastComponent()) }
    // Starts only after every toast emit has returned.
    inputList.forEach { showInputDialogComponent.emit(it.toInputDialogComponent()) }
}
