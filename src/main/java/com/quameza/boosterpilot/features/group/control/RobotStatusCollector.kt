/*
 * Updates one robot's tile from the combined status triples a flow emits and, for the master
 * robot, the low-battery error tip. The tile is looked up in the activity's views map by the sn
 * passed in, while the tip check compares currentRobot.sn with the view model's master robot on
 * each emission. The tip's clickable phrase lets the user pick a new master.
 */
package com.quameza.boosterpilot.features.group.control

import android.widget.TextView

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.control.ui.RobotItemView
import com.quameza.boosterpilot.utils.common.setPartialClickableContains
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief

import kotlinx.coroutines.flow.FlowCollector

class RobotStatusCollector(
    private val activity: GroupMainControlActivity,
    private val sn: String,
    private val currentRobot: RobotsManager.CurrentRobot
) : FlowCollector<Triple<RobotInfoWrapper, GroupMainViewModel.RobotModeModel, RobotStatusBrief?>> {
    
    override suspend fun emit(value: Triple<RobotInfoWrapper, GroupMainViewModel.RobotModeModel, RobotStatusBrief?>) {
        val (robotInfo, robotModeModel, statusBrief) = value
        
        val robotName = robotInfo.robotName
        val battery = robotInfo.robotInfo.battery
        
        BLog.i(
            "GroupMainControlActivity",
            "robot status, info: $robotName $battery, " +
            "mode: $robotModeModel, status: $statusBrief"
        )
        
        // 更新UI显示
        val robotView = activity.viewsMap[sn] as RobotItemView?
        robotView?.updateStatus(
            sn == activity.groupMainViewModel.masterRobot?.sn,
            robotInfo,
            robotModeModel,
            statusBrief
        )
        
        // 处理主控端错误提示
        if (currentRobot.sn == activity.groupMainViewModel.masterRobot?.sn) {
            // The tip shows when the brief reports a battery error or the battery is below 20. For
            // example, 19 shows it, and 20 shows it only if hasBatteryError is true. A null brief
            // falls back to the battery value alone.
            if (statusBrief?.hasBatteryError == true || robotInfo.robotInfo.battery < 20) {
                // Slot 4 is used for the battery tip; the else branch passes false for the same
                // slot with an empty view setup.
                activity.showErrorTip(4, true) { view: TextView ->
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    val batteryTip = activity.getString(R.string.group_master_robot_offline_tip_battery)
                    val clickBatteryTip = activity.getString(R.string.group_master_robot_offline_tip_click_battery)
                    
                    view.setPartialClickableContains(batteryTip, clickBatteryTip, {
                        activity.chooseNewMaster()
                    })
                }
            } else {
                activity.showErrorTip(4, false) { }
            }
        }
    }
}
