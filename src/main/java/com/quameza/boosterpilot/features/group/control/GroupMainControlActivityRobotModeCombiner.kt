/*
 * A suspend three-argument function that packs the nullable mode model, the loaded flag and the
 * all-same flag, in that order, into one Triple. GroupMainControlActivityRobotModeCollector reads
 * the Triple in this positional order.
 */
package com.quameza.boosterpilot.features.group.control

/** Combines the robot mode with the loaded and all-same flags. */
internal class GroupMainControlActivityRobotModeCombiner :
    suspend (GroupMainViewModel.RobotModeModel?, Boolean, Boolean) -> Triple<GroupMainViewModel.RobotModeModel?, Boolean, Boolean> {

    override suspend fun invoke(
        model: GroupMainViewModel.RobotModeModel?,
        loaded: Boolean,
        allSame: Boolean
    ): Triple<GroupMainViewModel.RobotModeModel?, Boolean, Boolean> {
        return Triple(model, loaded, allSame)
    }
}
