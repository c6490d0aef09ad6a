/*
 * Holds process-wide references to the current robot's MainViewModel and AgentViewModel;
 * clearModel nulls both together.
 */
package com.quameza.boosterpilot.features.main

import com.quameza.boosterpilot.features.main.robotcontrol.AgentViewModel
import com.quameza.boosterpilot.features.main.robotcontrol.MainViewModel

object CurrentRobotManager {
    var currentRobotModel: MainViewModel? = null
    var currentRobotAgentModel: AgentViewModel? = null

    fun clearModel() {
        currentRobotModel = null
        currentRobotAgentModel = null
    }
}
