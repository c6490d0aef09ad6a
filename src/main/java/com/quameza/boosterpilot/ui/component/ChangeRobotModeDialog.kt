package com.quameza.boosterpilot.ui.component

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import booster.proto.Entity.RobotMode
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogChangeRobotModeBinding
import com.quameza.boosterpilot.utils.common.setupBasicStyle
import com.quameza.kmp.internal.util.RobotType

/**
 * Asks the user to confirm a switch of the robot to [robotMode] by sliding the handle to the end
 * of its track. A full slide calls the listener with [robotMode] and shows the switching state; a
 * shorter one springs back. The picture shows the robot of [robotType] in the target mode;
 * [useGroupModeDialogStrings] picks the group titles, and [titleResId] / [slideVerifyTextResId]
 * replace the title and the slide hint.
 */
class ChangeRobotModeDialog(
    context: Context,
    val robotMode: RobotMode,
    private val listener: OnModeSwitchBarClickListener?,
    private val robotType: RobotType? = null,
    private val useGroupModeDialogStrings: Boolean = false,
    private val titleResId: Int? = null,
    private val slideVerifyTextResId: Int? = null,
) : Dialog(context) {

    fun interface OnModeSwitchBarClickListener {
        fun onModeSwitchBarClick(robotMode: RobotMode)
    }

    companion object {
        /** Share of the track the handle must cover to confirm. */
        const val CONFIRM_FRACTION = 0.9f

        /** Drags the slide handle; lifting it past [CONFIRM_FRACTION] confirms, else it springs back. */
        fun onDialogTouch(dialog: ChangeRobotModeDialog, view: View, event: MotionEvent): Boolean {
            val maxX = dialog.slideRange()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> dialog.touchStartX = event.rawX - view.translationX
                MotionEvent.ACTION_MOVE -> view.translationX = (event.rawX - dialog.touchStartX).coerceIn(0f, maxX)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (maxX > 0f && view.translationX >= maxX * CONFIRM_FRACTION) {
                        view.translationX = maxX
                        dialog.confirm()
                    } else {
                        view.animate().translationX(0f).setDuration(200L).start()
                    }
                }
            }
            return true
        }
    }

    val binding = DialogChangeRobotModeBinding.inflate(layoutInflater)
    private var touchStartX = 0f
    private var confirmed = false

    /** Title, then slide hint, for the target mode. */
    internal fun titleRes(): Int = titleResId ?: when (robotMode) {
        RobotMode.DAMPING -> if (useGroupModeDialogStrings) R.string.mode_change_dialog_title_dump else R.string.singlerobot_to_damp_title
        RobotMode.PREPARE -> if (useGroupModeDialogStrings) R.string.mode_change_dialog_title_prep else R.string.singlerobot_to_prep_title
        else -> if (useGroupModeDialogStrings) R.string.mode_change_dialog_title_walk else R.string.singlerobot_to_walk_title
    }

    internal fun slideTextRes(): Int = slideVerifyTextResId
        ?: if (robotMode == RobotMode.DAMPING) R.string.slide_emergency_stop else R.string.slide_switch_mode

    /** The robot picture: its model (T1 when unknown) in the target mode. */
    internal fun tipImageRes(): Int {
        val model = when (robotType) {
            RobotType.K1 -> 1
            RobotType.T2, RobotType.T2_HAND -> 2
            else -> 0
        }
        return when (robotMode) {
            RobotMode.DAMPING -> listOf(R.drawable.img_robot_mode_change_damp_t1, R.drawable.img_robot_mode_change_damp_k1, R.drawable.img_robot_mode_change_damp_t2)
            RobotMode.PREPARE -> listOf(R.drawable.img_robot_mode_change_prep_t1, R.drawable.img_robot_mode_change_prep_k1, R.drawable.img_robot_mode_change_prep_t2)
            else -> listOf(R.drawable.img_robot_mode_change_walk_t1, R.drawable.img_robot_mode_change_walk_k1, R.drawable.img_robot_mode_change_walk_t2)
        }[model]
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.let { window ->
            window.setupBasicStyle()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.changeRobotModeTitle.setText(titleRes())
        binding.slideTip.setText(slideTextRes())
        binding.changeRobotTipImage.setImageResource(tipImageRes())
        binding.switchingTip.visibility = View.GONE
        binding.changeRobotModeCloseBtn.setOnClickListener { dismiss() }
        binding.slideTipBtn.setOnTouchListener { view, event -> onDialogTouch(this, view, event) }
    }

    private fun slideRange(): Float =
        (binding.slideContainer.width - binding.slideTipBtn.width - binding.slideTipBtn.left).toFloat().coerceAtLeast(0f)

    /** Runs once per dialog: the listener gets the mode this dialog was opened for. */
    internal fun confirm() {
        if (confirmed) return
        confirmed = true
        listener?.onModeSwitchBarClick(robotMode)
        showSwitchingState()
    }

    /** The slider gives way to the "switching" line until the caller dismisses the dialog. */
    fun showSwitchingState() {
        binding.slideContainer.visibility = View.GONE
        binding.rightArrow.visibility = View.GONE
        binding.switchingTip.setText(R.string.switching)
        binding.switchingTip.visibility = View.VISIBLE
    }
}
