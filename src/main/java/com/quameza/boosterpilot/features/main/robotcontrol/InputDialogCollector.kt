/*
 * Passes each emitted InputDialogComponent to the view's showInputComponent, with no filtering.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import kotlinx.coroutines.flow.FlowCollector

class InputDialogCollector(
    private val view: MainRobotView
) : FlowCollector<InputDialogComponent> {

    override suspend fun emit(value: InputDialogComponent) = view.showInputComponent(value)
}
