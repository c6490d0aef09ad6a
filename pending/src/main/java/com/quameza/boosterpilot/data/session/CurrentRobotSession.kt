/*
 * Implements RobotSession by forwarding both queries to the CurrentRobot singleton, keeping no
 * state of its own.
 */
package com.quameza.boosterpilot.data.session

import booster.proto.Entity
import com.quameza.boosterpilot.data.singleton.CurrentRobot
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper

class CurrentRobotSession : RobotSession {

    override fun getCurrentRobot(): RobotInfoWrapper? = CurrentRobot.getRobotInfo()

    override fun getRobotBatteryStatus(): List<Entity.RobotBatteryStatus> = CurrentRobot.getRobotBatteryStatus()

}
