/*
 * Adapts the activity's single-argument handlers to a (Any?) -> Any? function. The selector fixed
 * at construction decides which static handler gets the stored activity and the invoked value. The
 * value is cast to the type that handler expects.
 */
package com.quameza.boosterpilot.features.group.control

import android.widget.TextView

import com.quameza.boosterpilot.features.group.RobotsManager

/** Runs one of the activity-bound single-argument callbacks, chosen by [classId]. */
class GroupMainControlActivityBoundCallback(activity: GroupMainControlActivity, classId: Int) : (Any?) -> Any? {
    @JvmField
    val classId: Int = classId

    @JvmField
    val activity: GroupMainControlActivity = activity

    override fun invoke(value: Any?): Any? {
        // Types are only checked at invoke time. A value of the wrong type for the selector
        // throws, for example an Int given to selector 1.
        return when (classId) {
            0 -> GroupMainControlActivity.onRobotsModeChangeEvent(activity, value as RobotsManager.CurrentRobot)
            1 -> GroupMainControlActivityRobotModeCollector.showDampingTip(activity, value as TextView)
            2 -> GroupMainControlActivityTipCollector.styleTip(activity, value as TextView)
            3 -> GroupMainControlActivityStatusCollector.styleStatusTip(activity, value as TextView)
            else -> {
                // Selector 4, any larger number and negatives all land here. Int is non-nullable,
                // so a null value fails this cast.
                val intValue = value as Int
                GroupMainControlActivity.ensureCurrentPageExistsWithFocusAtAction(activity, intValue)
            }
        }
    }
}
