/*
 * Loads one robot's installed agent ids into that robot. The ids are cleared when the request
 * times out, reports failure, returns no response or throws.
 */
package com.quameza.boosterpilot.features.group

import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

suspend fun GroupingViewModel.fetchAgentsForRobot(robot: RobotsManager.CurrentRobot) {
    try {
        // Returns null after 5000 ms, which is sooner than the 8000 ms timeout that requestAgents
        // passes to AgentUtil.request.
        val result = withTimeoutOrNull(5000) { requestAgents(robot) }
        val response = result?.response
        if (result == null || !result.isSuccess || response == null) {
            if (result == null) {
                BLog.w("GroupingViewModel", "Timed out fetching agents for ${robot.robotName}")
            } else {
                BLog.w(
                    "GroupingViewModel",
                    "Failed to fetch agents for ${robot.robotName}: ${result.errorInfo}; response=${response != null}"
                )
            }
            robot.clearInstalledAgentIds()
            return
        }

        // Blank ids are dropped and duplicates merged, so the ids a, "", a become {a}.
        val installedAgentIds = response.agentsList
            .map { it.id }
            .filter { it.isNotBlank() }
            .toSet()
        robot.updateInstalledAgentIds(installedAgentIds)
        BLog.d("GroupingViewModel", "Fetched agents for ${robot.robotName}: ${response.agentsList.size}")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BLog.e("GroupingViewModel", "Error fetching agents for ${robot.robotName}", e)
        robot.clearInstalledAgentIds()
    }
}
