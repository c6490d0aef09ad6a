/*
 * Provides a two-button bar for switching a robot between prepare and walking modes. A tap first
 * goes to the optional interceptor; if not consumed, it notifies the tap callback and opens a
 * ChangeRobotModeDialog. The dialog is built from the robot type, listener and string flag held at
 * tap time. updateRobotMode is the only path that restyles the buttons from a reported mode, and
 * updateRobot or updateRobotType should run before taps so the dialog gets the right robot type.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import booster.proto.Entity
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ViewModeSwitchBarBinding
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType

class ModeSwitchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewModeSwitchBarBinding

    /**
     * Written by both updateRobot and updateRobotType, so whichever ran last decides what the next
     * dialog receives; stays null until either is called.
     */
    private var robotType: RobotType? = null

    private var onModeSwitchBarClickListener: ChangeRobotModeDialog.OnModeSwitchBarClickListener? = null

    fun setOnModeSwitchBarClickListener(listener: ChangeRobotModeDialog.OnModeSwitchBarClickListener?) {
        onModeSwitchBarClickListener = listener
    }

    /**
     * Called before the dialog is built, and only when interceptModeBarClick did not consume the
     * tap.
     */
    var onButtonClickListener: (mode: RobotMode) -> Unit = {}

    /**
     * Holds only the most recently shown dialog, so the dismiss methods can close that one and no
     * earlier instance.
     */
    private var changeRobotModeDialog: ChangeRobotModeDialog? = null

    /**
     * Read at tap time, so changing it affects only dialogs opened afterwards.
     */
    var useGroupModeDialogStrings = false

    /**
     * Returning true consumes the tap: neither onButtonClickListener runs nor does a dialog open;
     * null or false lets the tap continue.
     */
    var interceptModeBarClick: ((RobotMode) -> Boolean)? = null

    init {
        binding = ViewModeSwitchBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.prep.setOnClickListener {
            if (interceptModeBarClick?.invoke(Entity.RobotMode.PREPARE) == true) return@setOnClickListener
            onButtonClickListener(RobotMode.PREPARE)
            val d = ChangeRobotModeDialog(
                context,
                RobotMode.PREPARE,
                onModeSwitchBarClickListener,
                robotType,
                useGroupModeDialogStrings
            )
            changeRobotModeDialog = d
            d.show()
        }
        binding.walk.setOnClickListener {
            if (interceptModeBarClick?.invoke(Entity.RobotMode.WALKING) == true) return@setOnClickListener
            onButtonClickListener(RobotMode.WALKING)
            val d = ChangeRobotModeDialog(
                context,
                RobotMode.WALKING,
                onModeSwitchBarClickListener,
                robotType,
                useGroupModeDialogStrings
            )
            changeRobotModeDialog = d
            d.show()
        }
    }

    /**
     * Swaps between the checked and unchecked backgrounds; clickability and text colour are left
     * to the callers.
     */
    private fun updateBgIfSelected(target: View, checked: Boolean) {
        if (checked) {
            target.background = context.getDrawable(R.drawable.bg_mode_switch_btn_checked)
        } else {
            target.background = context.getDrawable(R.drawable.bg_mode_switch_btn)
        }
    }

    fun dismissChangeRobotModeDialog() {
        changeRobotModeDialog?.dismiss()
        changeRobotModeDialog = null
    }

    /**
     * Behaves the same as dismissChangeRobotModeDialog: closes the tracked dialog and forgets it.
     */
    fun hideChangeRobotModeDialog() {
        changeRobotModeDialog?.dismiss()
        changeRobotModeDialog = null
    }

    /**
     * Damping highlights neither button, keeps prepare tappable and makes walk untappable with
     * faded text.
     */
    fun showAsDamping() {
        binding.prep.isClickable = true
        updateBgIfSelected(binding.prep, false)
        binding.walk.isClickable = false
        binding.walk.setTextColor(context.getColor(R.color.white_alpha_20))
        updateBgIfSelected(binding.walk, false)
    }

    fun updateRobot(robot: RobotsManager.CurrentRobot?) {
        robotType = robot?.robotInfo?.robotInfo?.model.findRobotType()
    }

    /**
     * Maps a reported mode to button states: the active mode's button is highlighted and
     * untappable, and the other one stays tappable.
     */
    fun updateRobotMode(robotMode: RobotMode) {
        when (robotMode) {
            RobotMode.PREPARE -> {
                binding.prep.isClickable = false
                updateBgIfSelected(binding.prep, true)
                binding.walk.isClickable = true
                binding.walk.setTextColor(context.getColor(R.color.white))
                updateBgIfSelected(binding.walk, false)
            }
            RobotMode.DAMPING -> {
                showAsDamping()
            }
            // CUSTOM leaves the buttons exactly as the previous call left them.
            RobotMode.CUSTOM -> {
            }
            else -> {
                binding.prep.isClickable = true
                updateBgIfSelected(binding.prep, false)
                binding.walk.isClickable = false
                binding.walk.setTextColor(context.getColor(R.color.white))
                updateBgIfSelected(binding.walk, true)
            }
        }
    }

    fun updateRobotType(robotType: RobotType?) {
        this.robotType = robotType
    }
}
