/*
 * Shows one robot's tile in the group-control screen: a background image, a mode label and a
 * battery gauge. updateStatus redraws all of these and caches the robot type, which
 * updateOfflineStatus later reuses for the offline image. Once the tile is offline, updateStatus
 * only refreshes that type and keeps the offline look. hasError is a sticky flag that callers can
 * read after either update.
 */
package com.quameza.boosterpilot.features.group.control.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import booster.proto.Entity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.databinding.ViewGroupRobotItemBinding
import com.quameza.boosterpilot.features.group.control.GroupMainViewModel
import com.quameza.boosterpilot.utils.common.setVisible
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.boosterpilot.utils.robot.groupRobotOfflineImageRes
import com.quameza.boosterpilot.utils.robot.groupRobotStatusImageRes
import com.quameza.kmp.internal.util.RobotType

class RobotItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding =
        ViewGroupRobotItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only ever ORed with new conditions, so once an alert, a warning or going offline sets it, it
     * stays true; low battery alone never sets it.
     */
    var hasError = false

    /**
     * Null until the first updateStatus call, so an earlier offline update passes null to the
     * image lookup.
     */
    private var type: RobotType? = null

    private var isOffline = false

    fun updateFakeStatus() {
        binding.backgroundView.setBackgroundResource(R.drawable.img_group_slave_error_t1)
        binding.robotStatus.text = context.getString(R.string.walking_capital)
        binding.robotStatus.setTextColor(binding.robotStatus.context.getColor(R.color.white_alpha_50))
    }

    /**
     * Acts only on a change; going back online just clears the flag, and the offline look stays
     * until the next updateStatus redraws the tile.
     */
    fun updateOfflineStatus(isOffline: Boolean) {
        if (isOffline != this.isOffline) {
            this.isOffline = isOffline
            hasError = hasError || isOffline
            if (isOffline) {
                binding.backgroundView.setBackgroundResource(type.groupRobotOfflineImageRes())
                binding.robotStatus.text = binding.robotStatus.context.getString(R.string.group_robot_offline)
                binding.robotStatus.setTextColor(binding.robotStatus.context.getColor(R.color.white_alpha_50))
                binding.batteryView.setVisible(false)
            }
        }
    }

    fun updateStatus(
        isMaster: Boolean,
        robot: RobotInfoWrapper,
        robotMode: GroupMainViewModel.RobotModeModel?,
        robotStatusBrief: RobotStatusBrief?
    ) {
        // Stored before the offline check so the offline background uses the latest type even
        // while redraws are skipped.
        type = robot.robotInfo.model.findRobotType()

        if (isOffline) return

        val isDamping = robotMode?.currentMode == Entity.RobotMode.DAMPING
        val hasAlert = (robotStatusBrief?.alertCnt ?: 0) > 0
        val hasWarning = (robotStatusBrief?.warningCnt ?: 0) > 0
        // A reading of 120 is drawn as 100 and a negative one as 0.
        val level = robot.robotInfo.battery.coerceIn(0, 100)
        // Any alert or warning also selects the low-battery background; without them, a level of
        // 15 does and 20 does not.
        val isUnderBatteryLevel = (hasAlert || hasWarning || level < 20)
        hasError = hasError || hasAlert || hasWarning

        // A null mode, or any mode other than damping or prepare, shows the walking label.
        binding.robotStatus.text = context.getString(
            when (robotMode?.currentMode) {
                Entity.RobotMode.DAMPING -> {
                    R.string.damping_capital
                }

                Entity.RobotMode.PREPARE -> {
                    R.string.standby_capital
                }

                else -> {
                    // default is walking
                    R.string.walking_capital
                }
            }
        )

        // Restores full white text, which the offline and fake states dim.
        binding.robotStatus.setTextColor(binding.robotStatus.context.getColor(R.color.white))
        binding.batteryView.setVisible(true)
        binding.batteryView.setBatteryLevel(level)
        binding.backgroundView.setBackgroundResource(
            type.groupRobotStatusImageRes(
                isMaster,
                isUnderBatteryLevel,
                isDamping
            )
        )
    }
}
