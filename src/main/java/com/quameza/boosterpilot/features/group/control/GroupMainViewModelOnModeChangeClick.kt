/*
 * Waits 800 ms, then posts target as the robot mode for sn, passing it for both mode arguments.
 */
package com.quameza.boosterpilot.features.group.control

import booster.proto.Entity
import kotlinx.coroutines.delay

internal suspend fun GroupMainViewModel.postRobotModeAfterDelay(sn: String, target: Entity.RobotMode) {
    kotlinx.coroutines.delay(800L)
    postRobotModeModel(sn, false, target, target)
}
