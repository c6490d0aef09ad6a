/*
 * Routes a mode-bar click from the robot-mode dialog to one of two callbacks, chosen by the
 * selected robot mode.
 */
package com.quameza.boosterpilot.features.about.handeye

import booster.proto.Entity

import com.quameza.boosterpilot.ui.component.ChangeRobotModeDialog

class ModeSwitchBarListener(
    private val onModePrepare: () -> Unit,
    private val onModeWalking: () -> Unit
) : ChangeRobotModeDialog.OnModeSwitchBarClickListener {

    override fun onModeSwitchBarClick(robotMode: Entity.RobotMode) {
        // Any mode other than PREPARE or WALKING is ignored.
        when (robotMode) {
            Entity.RobotMode.PREPARE -> onModePrepare()
            Entity.RobotMode.WALKING -> onModeWalking()
            else -> Unit
        }
    }
}
