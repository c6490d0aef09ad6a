/*
 * Routes each view click to one of ten activity handlers, picked by the index fixed at
 * construction.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.view.View

/** Generic button click dispatcher; [classId] sub-index 0–9. */
private class ButtonClickListener(
    private val activity: OrchEditorActivity,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> activity.onButtonClick0(v)
            1 -> activity.onButtonClick1(v)
            2 -> activity.onButtonClick2(v)
            3 -> activity.onButtonClick3(v)
            4 -> activity.onButtonClick4(v)
            5 -> activity.onButtonClick5(v)
            6 -> activity.onButtonClick6(v)
            7 -> activity.onButtonClick7(v)
            // Any index not matched above, including negatives or values above 9, falls to
            // onButtonClick9.
            8 -> activity.onButtonClick8(v)
            else -> activity.onButtonClick9(v)
        }
    }
}
