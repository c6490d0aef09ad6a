package com.quameza.boosterpilot.data.singleton

import booster.proto.Entity

/**
 * A null wrapper yields an empty string, so callers never receive null.
 */
fun RobotInfoWrapper?.getAgentIp():String{
    return this?.getAgentIp() ?: ""
}

/**
 * The robot the app is connected to, kept for the Bluetooth connect flow and CurrentRobotSession.
 */
object CurrentRobot {
    @get:JvmName("robotInfo")
    var robotInfo: RobotInfoWrapper? = null
        private set

    private val robotBatteryStatus: List<Entity.RobotBatteryStatus> = emptyList()

    fun getRobotInfo(): RobotInfoWrapper? = robotInfo

    fun updateRobotInfo(info: Entity.RobotInfo) {
        robotInfo = RobotInfoWrapper(info)
    }

    fun getRobotBatteryStatus(): List<Entity.RobotBatteryStatus> = robotBatteryStatus
}
