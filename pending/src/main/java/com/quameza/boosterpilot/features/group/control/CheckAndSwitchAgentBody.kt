package com.quameza.boosterpilot.features.group.control

import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Body of [GroupAgentManagerViewModel.checkAndSwitchAgent].
 *
 * Core objective: Check if the target agent is already running on each robot
 * and start it on the robots that are not running it yet.
 */
internal suspend fun GroupAgentManagerViewModel.checkAndSwitchAgentBody(
    agent: AppAgent,
) = coroutineScope {
    // Checks the running agent on each selected robot in parallel, then starts the agent only on
    // robots that report a different agent, report none, or cannot be queried.
    BLog.d(GroupAgentManagerViewModel.TAG, "checkAndSwitchAgent: ${agent.id}")

    // Store all robots that need agent switch for later batch processing in startAgent()
    val robotsNeedingSwitch = ConcurrentHashMap.newKeySet<RobotsManager.CurrentRobot>()
    // Only the group master and robots that already have this agent installed are checked or
    // switched.
    val robotsSelected = RobotsManager.validRobotList.filter {
        it.isMasterInGroup() || it.hasInstalledAgent(agent.id)
    }

    // Check current running agent on all robots
    val checkJobs = robotsSelected.map { robot ->
        // Query each robot in parallel
        async(Dispatchers.IO) {
            try {
                // Any failure in this block adds the robot to the switch set, so an unreachable
                // robot is started rather than skipped.
                val robotIp = this@checkAndSwitchAgentBody.getAgentIp(robot)

                // Get current active agent from robot
                val getActiveAgentRequest = BoosterAgentManager.GetActiveAgentRequest.newBuilder().build()
                // Each query waits at most 8000 ms. Because the queries run in parallel, the whole
                // check takes about as long as the slowest robot.
                val result = AgentManagerSocketCompatClient.request(
                    host = robotIp,
                    rpcApiId = BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT,
                    request = getActiveAgentRequest,
                    responseType = BoosterAgentManager.GetActiveAgentResponse::class.java,
                    timeoutMs = 8000
                )

                if (result.isSuccess) {
                    val currentActiveAgent =
                        (result.response as BoosterAgentManager.GetActiveAgentResponse?)?.takeIf { it.hasAgent() }?.agent?.id
                    if (currentActiveAgent != agent.id) {
                        // Robot needs agent switch - add to list for later processing
                        robotsNeedingSwitch.add(robot)
                        BLog.d(
                            GroupAgentManagerViewModel.TAG,
                            "Robot ${getAgentIp(robot)} needs agent switch: $currentActiveAgent -> ${agent.id}"
                        )
                    } else {
                        BLog.d(GroupAgentManagerViewModel.TAG, "Robot ${getAgentIp(robot)} already has agent: ${agent.id}")
                    }
                } else {
                    // Failed to get active agent, assume robot needs agent switch
                    BLog.w(GroupAgentManagerViewModel.TAG, "Failed to get active agent from robot: ${getAgentIp(robot)}, error: ${result.errorInfo}")
                    robotsNeedingSwitch.add(robot)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope stops the check instead of
                // marking the robot for a switch.
                throw e
            } catch (e: Exception) {
                BLog.e(GroupAgentManagerViewModel.TAG, "Error checking agent status for robot: ${getAgentIp(robot)}: ${e.message}")
                robotsNeedingSwitch.add(robot)
            }
        }
    }

    try {
        checkJobs.awaitAll()

        // Group robots by whether they need agent switch
        val needSwitchRobots = robotsNeedingSwitch.toList()

        BLog.d(
            GroupAgentManagerViewModel.TAG,
            "checkAndSwitchAgent completed. Robots needing switch: ${needSwitchRobots.size}/${robotsSelected.size}"
        )

        // Start agent on all robots that need switching
        if (needSwitchRobots.isNotEmpty()) {
            startAgent(agent, needSwitchRobots, true)
        } else {
            BLog.d(GroupAgentManagerViewModel.TAG, "All robots already have the target agent, no switch needed")
            // All robots already have the target agent, mark switch as finished
            viewModelScope.launch {
                _agentSwitchState.emit(GroupAgentManagerViewModel.AgentSwitchState.SWITCH_FINISH)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // If anything fails after the queries, all selected robots get the agent, whatever their
        // query results were.
        BLog.e(GroupAgentManagerViewModel.TAG, "Error in checkAndSwitchAgent: ${e.message}")
        // check error, all robots need  to start agent
        startAgent(agent, robotsSelected)
    }
}
