package com.quameza.boosterpilot.features.orchestration.editor

/** Activity callbacks; [classId]: 0 = pass a boolean to the activity, otherwise call exitAndClearAll(). */
private class ActivityCallback(
    private val activity: OrchEditorActivity,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // p1 must be a non-null Boolean; any other value makes this cast throw.
            0 -> activity.onBooleanChanged(p1 as Boolean)
            else -> activity.exitAndClearAll()
        }
    }
}
