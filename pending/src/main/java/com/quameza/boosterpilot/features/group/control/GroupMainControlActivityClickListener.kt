/*
 * Turns a numbered choice of click handler into a View.OnClickListener, so one class can serve
 * several views. Each click passes the stored activity and the clicked view to the selected static
 * handler.
 */
package com.quameza.boosterpilot.features.group.control

import android.view.View

/** Forwards a click to one of the activity's click handlers, chosen by [classId]. */
class GroupMainControlActivityClickListener(activity: GroupMainControlActivity, classId: Int) : View.OnClickListener {
    @JvmField
    val classId: Int = classId

    @JvmField
    val activity: GroupMainControlActivity = activity

    override fun onClick(view: View) {
        // Selectors 0, 1 and 2 are explicit. Every other number, negatives included, reaches
        // onThirdClick.
        when (classId) {
            0 -> {
                GroupMainControlActivity.onInitViewClick(activity, view)
                return
            }
            1 -> {
                GroupMainControlActivity.onFirstClick(activity, view)
                return
            }
            2 -> {
                GroupMainControlActivity.onSecondClick(activity, view)
                return
            }
            else -> {
                GroupMainControlActivity.onThirdClick(activity, view)
                return
            }
        }
    }
}
