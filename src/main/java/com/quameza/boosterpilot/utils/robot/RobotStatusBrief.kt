/*
 * Condenses one robot status message into warning and alert counts plus a three-step level.
 * calculate walks the joint, IMU, battery and process lists and tallies each list on its own. It
 * then sums the tallies and writes warningCnt, alertCnt and statusLevel, which toString reports.
 * hasBatteryError is only ever set and never cleared, so once a call sees a fatal battery level it
 * stays true for later calls on the same object.
 */
package com.quameza.boosterpilot.utils.robot

import booster.proto.Entity
import booster.proto.msg.Msg

class RobotStatusBrief {
    enum class RobotStatusLevel {
        NORMAL,
        WARNING,
        ALERT;
    }

    var warningCnt: Int = 0
    var alertCnt: Int = 0
    var hasBatteryError: Boolean = false
    var statusLevel: RobotStatusLevel = RobotStatusLevel.NORMAL

    fun calculate(
        robotStatusMsg: Msg.RobotStatusMsg
    ) {
        // 计算关节状态
        var jointWarningCount = 0
        var jointAlertCount = 0
        // A joint can add up to three alerts (limit reached, disconnected, fatal temperature) but
        // at most one warning; e.g. a joint that is limited and disconnected, with warning
        // temperature, adds 2 alerts and 1 warning.
        for (jointStatusMsg in robotStatusMsg.getJointStatusList()) {
            if (jointStatusMsg.isLimited) {
                jointAlertCount++
            }
            if (!jointStatusMsg.isConnected) {
                jointAlertCount++
            }
            if (jointStatusMsg.temperatureLevel == Entity.StatusLevel.LEVEL_WARNING) {
                jointWarningCount++
            } else if (jointStatusMsg.temperatureLevel == Entity.StatusLevel.LEVEL_FATAL) {
                jointAlertCount++
            }
        }

        // 计算IMU状态
        var imuAlertCount = 0
        // IMUs add alerts only, one per disconnected unit, and never warnings.
        for(imuStatusMsg in robotStatusMsg.getImuStatusList()) {
            if (!imuStatusMsg.isConnected) {
                imuAlertCount++
            }
        }

        // 计算电池状态
        var batteryWarningCount = 0
        var batteryAlertCount = 0
        for (batteryStatusMsg in robotStatusMsg.getBatteryStatusList()) {
            if (batteryStatusMsg.socLevel == Entity.StatusLevel.LEVEL_WARNING) {
                batteryWarningCount++
            } else if (batteryStatusMsg.socLevel == Entity.StatusLevel.LEVEL_FATAL) {
                batteryAlertCount++
                this.hasBatteryError = true
            }
        }

        // 计算进程状态
        var processWarningCount = 0
        var processAlertCount = 0
        for (processStatusMsg in robotStatusMsg.getProcessStatusList()) {
            if (processStatusMsg.statusLevel == Entity.StatusLevel.LEVEL_WARNING) {
                processWarningCount++
            } else if (processStatusMsg.statusLevel == Entity.StatusLevel.LEVEL_FATAL) {
                processAlertCount++
            }
        }

        val alertCount = jointAlertCount + imuAlertCount + batteryAlertCount + processAlertCount

        val warningCount = jointWarningCount + batteryWarningCount + processWarningCount
        // Any alert outranks warnings: 4 warnings and 1 alert give ALERT. NORMAL needs zero of
        // both, which is also what empty lists produce.
        val statusLevel = if (alertCount > 0) {
            RobotStatusLevel.ALERT
        } else if (warningCount > 0) {
            RobotStatusLevel.WARNING
        } else {
            RobotStatusLevel.NORMAL
        }
        this.warningCnt = warningCount
        this.alertCnt = alertCount
        this.statusLevel = statusLevel
    }

    override fun toString(): String {
        return "RobotStatusBrief(warningCnt=$warningCnt, alertCnt=$alertCnt, statusLevel=$statusLevel)"
    }
}
