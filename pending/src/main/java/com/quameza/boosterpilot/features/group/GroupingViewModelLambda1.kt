/*
 * Turns a one-argument callback into a call to one of two handlers, using three values and a
 * selector that are fixed when the object is built. invoke casts the stored values and the
 * argument to the types each handler takes, so an argument of the wrong type throws
 * ClassCastException.
 */
package com.quameza.boosterpilot.features.group

import android.view.View
import com.quameza.boosterpilot.common.filetransport.FileTransportStatus
import com.quameza.boosterpilot.utils.common.Version

// Shared Function1 that picks one of two lambda bodies by classId.
class GroupingViewModelLambda1(
    private val f0: Any?,
    private val f1: Any?,
    private val f2: Any?,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // classId 0 sends a FileTransportStatus to onTransportStatus, and any other value sends a
        // nullable View to onClick.
        return when (classId) {
            0 -> GroupingViewModel.onTransportStatus(
                f0 as GroupingViewModel,
                f1 as RobotsManager.CurrentRobot,
                f2 as String,
                p1 as FileTransportStatus
            )

            else -> GroupingActivityInitViewModelsListener.onClick(
                f0 as List<*>,
                f1 as Version,
                f2 as GroupingActivity,
                p1 as View?
            )
        }
    }
}
