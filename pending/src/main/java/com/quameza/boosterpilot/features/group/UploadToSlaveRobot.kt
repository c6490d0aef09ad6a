/*
 * Marks one slave robot's upload as finished and then checks the whole group. If every success
 * entry is true, all robots are told to use the same agent; otherwise failures are handled once
 * all slaves have either finished or failed.
 */
package com.quameza.boosterpilot.features.group

import com.quameza.boosterpilot.utils.log.BLog

suspend fun GroupingViewModel.uploadToSlaveRobot(slaveRobot: RobotsManager.CurrentRobot) {
    notifyRobotUploadFinish(slaveRobot, fileHashValue)

    syncAgentFinish[slaveRobot.sn] = true
    val successCount = syncAgentFinish.values.count { it }
    val failedCount = syncAgentFailed.size
    BLog.i("GroupingViewModel", "failed count = " + failedCount + ", success count = " + successCount)
    var isAllMachineUpdateSuccessfully: Boolean = syncAgentFinish.values.all { it }

    if (isAllMachineUpdateSuccessfully) {
        notifyAllRobotToSameAgent()
    } else {
        // For example, with 3 slaves, 2 finished and 1 failed give 3 and trigger failure handling,
        // while 1 and 1 keep waiting.
        if (syncAgentFailed.size + syncAgentFinish.values.count { it } == slaveRobots.size) {
            handleDataTransportFailure(syncAgentFailed)
        }
    }
}
