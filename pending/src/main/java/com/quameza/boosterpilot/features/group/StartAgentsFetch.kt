/*
 * Fetches the agent lists of several robots in parallel on the given scope, then raises a finished
 * flag.
 */
package com.quameza.boosterpilot.features.group

import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

fun GroupingViewModel.startAgentsFetch(scope: CoroutineScope, robots: List<RobotsManager.CurrentRobot>) {
    scope.launch {
        robots.map { robot -> async { fetchAgentsForRobot(robot) } }.awaitAll()
        // Set only after every fetch has returned, since fetchAgentsForRobot catches its own
        // ordinary errors instead of failing awaitAll.
        _robotAgentsFetchFinished.value = true
        BLog.d("GroupingViewModel", "Agent inventory fetch finished for ${robots.size} robots")
    }
}
