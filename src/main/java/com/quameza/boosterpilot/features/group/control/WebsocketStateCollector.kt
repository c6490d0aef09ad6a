/*
 * Mirrors one robot's websocket state onto its tile's offline flag and, when that robot is the
 * master, onto the master-offline error tip in slot 6. The serial is fixed per instance, but the
 * master is read from the view model on each emission, so a master change takes effect on the next
 * state.
 */
package com.quameza.boosterpilot.features.group.control

import android.widget.TextView

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.group.control.ui.RobotItemView
import com.quameza.boosterpilot.utils.common.setPartialClickableContains
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.WebsocketState

import kotlinx.coroutines.flow.FlowCollector

class WebsocketStateCollector(
    private val sn: String,
    private val activity: GroupMainControlActivity
) : FlowCollector<WebsocketState> {
    
    override suspend fun emit(value: WebsocketState) {
        BLog.i("GroupMainControlActivity", "Robot $sn websocketState changed: $value")
        
        // Only DISCONNECTED and CONNECTED change the tile; any other state leaves both the tile
        // and the tip as they were.
        if (value == WebsocketState.DISCONNECTED) {
            // 机器人离线状态
            val robotView = activity.viewsMap[sn] as RobotItemView?
            robotView?.updateOfflineStatus(true)
        } else if (value == WebsocketState.CONNECTED) {
            // 机器人上线状态
            val robotView = activity.viewsMap[sn] as RobotItemView?
            robotView?.updateOfflineStatus(false)
        }
        
        // 处理主控端错误提示
        val masterRobot = activity.groupMainViewModel.masterRobot
        if (masterRobot?.sn == sn) {
            if (value == WebsocketState.CONNECTED) {
                activity.showErrorTip(6, false) { }
            } else if (value == WebsocketState.DISCONNECTED) {
                // The tip's clickable phrase calls chooseNewMaster, the same action the battery
                // tip in RobotStatusCollector uses.
                activity.showErrorTip(6, true) { view: TextView ->
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    val offlineTip = activity.getString(R.string.group_master_robot_offline_tip_offline)
                    val clickOfflineTip = activity.getString(R.string.group_master_robot_offline_tip_click_offline)
                    
                    view.setPartialClickableContains(offlineTip, clickOfflineTip, {
                        activity.chooseNewMaster()
                    })
                }
            }
        }
    }
}
