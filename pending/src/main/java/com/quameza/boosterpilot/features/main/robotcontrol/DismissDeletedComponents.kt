/*
 * Emits every id in the set to dismissInputDialogComponent, one after another; an empty set emits
 * nothing.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

private suspend fun AgentViewModel.dismissDeletedComponents(deletedComponentIds: Set<String>) {
    deletedComponentIds.forEach { dismissInputDialogComponent.emit(it) }
}
