/*
 * Uses the same selector dispatch as its siblings but holds no activity, so it can reach only
 * static handlers that need just the passed value. Selector 0 takes a robot mode; the tip stylers
 * take a TextView.
 */
package com.quameza.boosterpilot.features.group.control

import android.widget.TextView

import booster.proto.Entity

/** Runs one of the callbacks that need no activity, chosen by [classId]. */
class GroupMainControlActivityCallback(classId: Int) : (Any?) -> Any? {
    @JvmField
    val classId: Int = classId

    override fun invoke(value: Any?): Any? {
        // Selector 5 and any number outside 0..4 style the view through applyStatusTip.
        return when (classId) {
            0 -> GroupMainControlActivity.robotModeChangeAction(value as Entity.RobotMode)
            1 -> GroupMainControlActivityRobotModeCollector.hideModeTip(value as TextView)
            2 -> GroupMainControlActivityRobotModeCollector.showPrepareTip(value as TextView)
            3 -> GroupMainControlActivityRobotModeCollector.hideMismatchTip(value as TextView)
            4 -> GroupMainControlActivityRobotModeCollector.showMismatchTip(value as TextView)
            else -> GroupMainControlActivityStatusCollector.applyStatusTip(value as TextView)
        }
    }
}
