/*
 * Holds the live state of one connected robot in StateFlows, one for each kind of report. Each is
 * exposed both as a flow and as the snapshot property that RobotSession requires. The update
 * methods are the only writers. Robot info starts from the constructor value and a null update
 * cannot clear it, while status starts as null and the list flows start empty.
 */
package com.quameza.boosterpilot.data.session

import booster.proto.Entity
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConnectedRobotSession(
    initialRobotInfo: Entity.RobotInfo,
) : RobotSession {
    private val _robotInfo = MutableStateFlow(initialRobotInfo)
    val robotInfo: StateFlow<Entity.RobotInfo> = _robotInfo.asStateFlow()

    /**
     * A new RobotInfoWrapper is built on every read, so callers should not expect the same
     * instance twice.
     */
    override val currentRobot: RobotInfoWrapper?
        get() = robotInfo.value?.let { RobotInfoWrapper(it) }

    private val _robotStatus = MutableStateFlow<Entity.RobotStatus?>(null)
    val robotStatusFlow: StateFlow<Entity.RobotStatus?> = _robotStatus.asStateFlow()
    override val robotStatus: Entity.RobotStatus?
        get() = robotStatusFlow.value

    private val _robotBatteryStatus = MutableStateFlow<List<Entity.RobotBatteryStatus>>(emptyList())
    val robotBatteryStatusFlow: StateFlow<List<Entity.RobotBatteryStatus>> = _robotBatteryStatus.asStateFlow()
    override val robotBatteryStatus: List<Entity.RobotBatteryStatus>
        get() = robotBatteryStatusFlow.value

    private val _robotJointStatus = MutableStateFlow<List<Entity.RobotJointStatus>>(emptyList())
    val robotJointStatusFlow: StateFlow<List<Entity.RobotJointStatus>> = _robotJointStatus.asStateFlow()
    override val robotJointStatus: List<Entity.RobotJointStatus>
        get() = robotJointStatusFlow.value

    private val _robotImuStatus = MutableStateFlow<List<Entity.RobotImuStatus>>(emptyList())
    val robotImuStatusFlow: StateFlow<List<Entity.RobotImuStatus>> = _robotImuStatus.asStateFlow()
    override val robotImuStatus: List<Entity.RobotImuStatus>
        get() = robotImuStatusFlow.value

    private val _robotProcessStatus = MutableStateFlow<List<Entity.RobotProcessStatus>>(emptyList())
    val robotProcessStatusFlow: StateFlow<List<Entity.RobotProcessStatus>> = _robotProcessStatus.asStateFlow()
    override val robotProcessStatus: List<Entity.RobotProcessStatus>
        get() = robotProcessStatusFlow.value

    override fun updateRobotInfo(robotInfo: Entity.RobotInfo?) {
        // A null argument makes the function return before assigning, so the previous robot info
        // is kept.
        _robotInfo.value = robotInfo ?: return
    }

    override fun updateRobotStatus(robotStatus: Entity.RobotStatus?) {
        // Unlike robot info, status can be reset to null.
        _robotStatus.value = robotStatus
    }

    override fun updateRobotBatteryStatus(robotBatteryStatus: List<Entity.RobotBatteryStatus>) {
        // toList copies the caller's list, so later changes to that list do not reach the flow.
        // StateFlow does not re-emit a list equal to the current one.
        _robotBatteryStatus.value = robotBatteryStatus.toList()
    }

    override fun updateRobotJointStatus(robotJointStatus: List<Entity.RobotJointStatus>) {
        _robotJointStatus.value = robotJointStatus.toList()
    }

    override fun updateRobotImuStatus(robotImuStatus: List<Entity.RobotImuStatus>) {
        _robotImuStatus.value = robotImuStatus.toList()
    }

    override fun updateRobotProcessStatus(robotProcessStatus: List<Entity.RobotProcessStatus>) {
        _robotProcessStatus.value = robotProcessStatus.toList()
    }

    /**
     * Throws IllegalStateException with the message "Robot is not connected" when currentRobot is
     * null.
     */
    fun requireRobot(): RobotInfoWrapper {
        return currentRobot ?: error("Robot is not connected")
    }
}
