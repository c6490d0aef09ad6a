/*
 * Packs a robot info wrapper, mode model and optional status brief into a Triple, the value type
 * RobotStatusCollector consumes.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief

internal suspend fun combineRobotStatus(
    wrapper: RobotInfoWrapper,
    model: GroupMainViewModel.RobotModeModel,
    brief: RobotStatusBrief?
) = Triple(wrapper, model, brief)
