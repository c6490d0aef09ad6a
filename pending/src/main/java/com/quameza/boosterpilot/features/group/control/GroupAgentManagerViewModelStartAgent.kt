package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Starts [appAgent] on every robot in [eligibleRobots] in parallel and then checks whether all
 * transitions are complete. If the agent is already active and [force] is false, nothing is
 * started and all transitions are finished successfully.
 */
suspend fun CoroutineScope.startAgent(
    model: GroupAgentManagerViewModel,
    eligibleRobots: List<RobotsManager.CurrentRobot>,
    appAgent: AppAgent,
    force: Boolean,
) {
    if (appAgent.isActive() && !force) {
        BLog.d(GroupAgentManagerViewModel.TAG, "startAgent: agent already active, force: $force")
        model.finishAllTransitionsSuccessfully()
        return
    }

    // Starts run concurrently, and awaitAll rethrows the first failure, which skips the completion
    // check below. With an empty list this finishes at once.
    eligibleRobots.map { robot ->
        async {
            model.startAgentForRobot(robot, appAgent)
        }
    }.awaitAll()

    // Runs only after every robot's start call has returned.
    model.checkAllTransitionsComplete()
}
