/*
 * Collects the view model's show-input stream, handing each InputDialogComponent to the view's
 * showInputComponent.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class InputDialogCollectBlock(
    private val agentViewModel: AgentViewModel,
    private val view: MainRobotView,
) {

    suspend fun run() =
        agentViewModel.showInputDialogComponent.collect(InputDialogCollector(view))

}
