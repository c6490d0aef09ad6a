/*
 * Emits each component's id, in list order, to dismissInputDialogComponent; an empty list emits
 * nothing.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

private suspend fun AgentViewModel.dismissInputComponents(inputList: List<AgentUiComponent>) {
    inputList.forEach { dismissInputDialogComponent.emit(it.id) }
}
