package com.quameza.boosterpilot.features.orchestration.editor

import android.view.View
import android.widget.PopupWindow

/** Dispatches clicks inside the popup [window] to the activity, selected by [classId]. */
private class PopupClickListener(
    private val activity: OrchEditorActivity,
    private val window: PopupWindow,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any classId other than 0 routes to onPopupClick1, so a new id needs its own branch.
        when (classId) {
            0 -> activity.onPopupClick0(window, v)
            else -> activity.onPopupClick1(window, v)
        }
    }
}
