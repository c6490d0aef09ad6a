/*
 * Captures a label, start and end long states, dismiss and confirm callbacks and two texts. On
 * invoke it passes them all unchanged, along with the Composer and Int arguments, to
 * settingsDialogRange for classId 0 or settingsDialogRangeAlt otherwise.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState

/**
 * 按 classId 分派到对应的时间范围对话框内容。
 */
internal class SettingsDialogLambda15(
    val label: String,
    val startState: MutableLongState,
    val endState: MutableLongState,
    val onDismiss: () -> Unit,
    val onConfirm: (Long, Long) -> Unit,
    val startText: String,
    val endText: String,
    val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        return when (classId) {
            // A null or non-Int p2 makes the cast throw before either target runs.
            0 -> settingsDialogRange(label, startState, endState, onDismiss, onConfirm, startText, endText, p1 as Composer?, p2 as Int)
            else -> settingsDialogRangeAlt(label, startState, endState, onDismiss, onConfirm, startText, endText, p1 as Composer?, p2 as Int)
        }
    }
}
