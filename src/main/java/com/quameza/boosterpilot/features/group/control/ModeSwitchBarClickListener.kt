/*
 * Forwards mode switch bar clicks from the change robot mode dialog to the group view model's
 * damping handler.
 */
package com.quameza.boosterpilot.features.group.control

import booster.proto.Entity

import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog
import com.quameza.boosterpilot.utils.log.BLog

class ModeSwitchBarClickListener(
    private val activity: GroupMainControlActivity
) : ChangeRobotModeDialog.OnModeSwitchBarClickListener {
    
    /**
     * The robotMode argument is ignored, so every click makes the same onDampingBtnClick call.
     */
    override fun onModeSwitchBarClick(robotMode: Entity.RobotMode) {
        BLog.i("GroupMainControlActivity", "ChangeRobotModeDialog onDampingBtnClick")
        
        activity.groupMainViewModel.onDampingBtnClick()
    }
}
