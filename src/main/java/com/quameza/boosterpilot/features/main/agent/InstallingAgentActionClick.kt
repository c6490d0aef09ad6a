/*
 * Click action for an installing item that reads robotType's current value at click time, so a
 * later state change is picked up.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.State
import com.quameza.boosterpilot.utils.robot.findRobotModel
import com.quameza.kmp.internal.util.RobotType

internal class InstallingAgentActionClick(
    private val viewModel: AgentManagerViewModel,
    private val item: AgentItem,
    private val robotType: State<RobotType>,
) : Function0<Unit> {
    override fun invoke() {
        // The robot model comes from findRobotModel on that value, and the cast throws unless item
        // is an InstallingAgent.
        viewModel.onActionClick(
            item = item as AgentItem.InstallingAgent,
            robotModel = robotType.value.findRobotModel(),
        )
    }
}
