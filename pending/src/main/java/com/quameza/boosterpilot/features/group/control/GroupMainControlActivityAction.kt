/*
 * Wraps one of the activity's static actions as a parameterless function. The constructor stores
 * the activity and a selector number. Each invoke passes the stored activity to the static method
 * that the number selects and returns that method's result.
 */
package com.quameza.boosterpilot.features.group.control

/** Runs one of the activity's parameterless callbacks, chosen by [classId]. */
class GroupMainControlActivityAction(activity: GroupMainControlActivity, classId: Int) : () -> Any? {
    @JvmField
    val classId: Int = classId

    @JvmField
    val activity: GroupMainControlActivity = activity

    override fun invoke(): Any? {
        // Numbers 0 through 8 each pick one handler. Any other value, negatives included, falls
        // through to computeRobotCountAction.
        return when (classId) {
            0 -> GroupMainControlActivity.recyclerViewAdapterAction(activity)
            1 -> GroupMainControlActivityTipCollector.onTipAction(activity)
            2 -> GroupMainControlActivityStatusCollector.onStatusAction(activity)
            3 -> GroupMainControlActivityActionCollector.onCollectedAction(activity)
            4 -> GroupMainControlActivity.initEventsFirstAction(activity)
            5 -> GroupMainControlActivity.initEventsSecondAction(activity)
            6 -> GroupMainControlActivity.sportCustomModeStartAction(activity)
            7 -> GroupMainControlActivity.gridAdapterUpdateAction(activity)
            8 -> GroupMainControlActivity.detachedFromWindowAction(activity)
            else -> GroupMainControlActivity.computeRobotCountAction(activity)
        }
    }
}
