/*
 * Passes each dismiss-input string unchanged to the view's dismissInputComponent.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import kotlinx.coroutines.flow.FlowCollector

class DismissInputCollector(
    private val view: MainRobotView
) : FlowCollector<String> {

    override suspend fun emit(value: String) = view.dismissInputComponent(value)
}
