/*
 * Pairs nullable target and current robot modes with an isSwitching flag.
 */
package com.quameza.boosterpilot.data.model

import booster.proto.Entity

data class RobotModeUi(
    val targetMode: Entity.RobotMode?,
    val isSwitching: Boolean,
    val currentMode: Entity.RobotMode?
)
