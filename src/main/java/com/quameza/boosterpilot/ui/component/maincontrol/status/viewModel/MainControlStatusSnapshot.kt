package com.quameza.boosterpilot.ui.component.maincontrol.status.viewModel

import booster.proto.Entity

/** Snapshot of robot status lists emitted from [StatusViewModel]. */
data class MainControlStatusSnapshot(
    val robotJointStatus: List<Entity.RobotJointStatus>,
    val robotImuStatus: List<Entity.RobotImuStatus>,
    val robotProcessStatus: List<Entity.RobotProcessStatus>,
    val robotBatteryStatus: List<Entity.RobotBatteryStatus>
)
