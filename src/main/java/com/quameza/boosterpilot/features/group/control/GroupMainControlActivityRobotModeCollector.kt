/*
 * Applies each (mode, loaded, allSame) triple to the group control screen. When not loaded, it
 * only calls setNotReady(false). When loaded but the modes differ, it shows the mismatch tip and
 * calls setNotReady(true). When loaded and the modes agree, the damp button, the tips, the control
 * view and the robot-view sizes follow the shared mode. The companion holds the TextView stylers
 * passed to showErrorTip.
 */
package com.quameza.boosterpilot.features.group.control

import android.widget.TextView

import booster.proto.Entity

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.maincontrol.ControlView
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector

internal class GroupMainControlActivityRobotModeCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<Triple<GroupMainViewModel.RobotModeModel?, Boolean, Boolean>> {

    override suspend fun emit(value: Triple<GroupMainViewModel.RobotModeModel?, Boolean, Boolean>) {
        val model = value.first
        val isLoaded = value.second
        val allSame = value.third
        BLog.i("GroupMainControlActivity", "initVMs: robotMode " + model + ", loaded " + isLoaded + ", allSame " + allSame)
        if (isLoaded) {
            if (allSame) {
                val isDamping = model?.currentMode == Entity.RobotMode.DAMPING
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. In DAMPING mode the button and
                // divider are hidden but keep their space; in PREPARE mode both stay visible.
                activity.binding.dampBtn.visibility = if (isDamping) 4 else 0
                activity.binding.dampDivider.visibility = if (!isDamping) 0 else 4
                // The call with 2 and false always runs first. Only PREPARE or DAMPING call it
                // again with true and their own text; other modes stop after the false call.
                activity.showErrorTip(2, false) { hideModeTip(it) }
                if (model?.currentMode == Entity.RobotMode.PREPARE) {
                    activity.showErrorTip(2, true) { showPrepareTip(it) }
                } else if (model?.currentMode == Entity.RobotMode.DAMPING) {
                    activity.showErrorTip(2, true) { showDampingTip(activity, it) }
                }
                // When the modes agree, the call with 1 and false uses the no-op styler. The
                // mismatch branch below uses 1 and true with the mismatch text.
                activity.showErrorTip(1, false) { hideMismatchTip(it) }
                val controlView: ControlView = activity.binding.controlView
                // A null model maps to UNRECOGNIZED here and again in the size computation, so
                // both receive the same mode.
                controlView.onModeChange(model?.currentMode ?: Entity.RobotMode.UNRECOGNIZED)
                activity.computeRobotsViewsSize(
                    model?.currentMode ?: Entity.RobotMode.UNRECOGNIZED,
                    activity.currentHasActions
                )
            } else {
                activity.showErrorTip(1, true) { showMismatchTip(it) }
                activity.binding.controlView.setNotReady(true)
            }
        } else {
            activity.binding.controlView.setNotReady(false)
        }
    }

    companion object {
        /** Used while the mode tip is hidden; the tip keeps its current look. */
        @JvmStatic
        fun hideModeTip(tip: TextView) {
        }

        @JvmStatic
        fun showPrepareTip(tip: TextView) {
            // All zeros remove the four compound drawables, including a damping icon set by an
            // earlier tip.
            tip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tip.setText(R.string.group_mode_prep_tip)
        }

        @JvmStatic
        fun showDampingTip(activity: GroupMainControlActivity, tip: TextView) {
            // The icon sits at the start, with padding read in pixels from the d_6dp dimension.
            tip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_damp_tip_lead, 0, 0, 0)
            tip.setCompoundDrawablePadding(activity.resources.getDimensionPixelSize(R.dimen.d_6dp))
            tip.setText(R.string.group_mode_dump_tip)
        }

        /** Used while the mismatch tip is hidden; the tip keeps its current look. */
        @JvmStatic
        fun hideMismatchTip(tip: TextView) {
        }

        @JvmStatic
        fun showMismatchTip(tip: TextView) {
            // Clears any leftover icon before setting the text.
            tip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tip.setText(R.string.group_mode_not_match_tip)
        }
    }
}
