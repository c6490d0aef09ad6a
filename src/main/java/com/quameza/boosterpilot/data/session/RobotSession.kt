/*
 * Describes per-robot state: the robot's info plus its latest overall, process, joint, IMU and
 * battery status, each paired with an update method. Nullable values can be absent, while list
 * values have no null form.
 */
package com.quameza.boosterpilot.data.session

import booster.proto.Entity.RobotBatteryStatus
import booster.proto.Entity.RobotImuStatus
import booster.proto.Entity.RobotInfo
import booster.proto.Entity.RobotJointStatus
import booster.proto.Entity.RobotProcessStatus
import booster.proto.Entity.RobotStatus

import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper

interface RobotSession {
    /**
     * Exposed as a wrapper type, while updateRobotInfo takes the raw RobotInfo.
     */
    val currentRobot: RobotInfoWrapper?

    fun updateRobotInfo(robotInfo: RobotInfo?)

    val robotStatus: RobotStatus?

    fun updateRobotStatus(robotStatus: RobotStatus?)

    val robotProcessStatus: List<RobotProcessStatus>

    fun updateRobotProcessStatus(robotProcessStatus: List<RobotProcessStatus>)

    val robotJointStatus: List<RobotJointStatus>

    fun updateRobotJointStatus(robotJointStatus: List<RobotJointStatus>)

    val robotImuStatus: List<RobotImuStatus>

    fun updateRobotImuStatus(robotImuStatus: List<RobotImuStatus>)

    val robotBatteryStatus: List<RobotBatteryStatus>

    fun updateRobotBatteryStatus(robotBatteryStatus: List<RobotBatteryStatus>)
}
