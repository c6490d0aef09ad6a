/*
 * Wraps captured text, state and two callbacks in a two-argument function. When it is called, it
 * casts the arguments to a Composer and an Int. It then passes everything to settingsDialogBody
 * when classId is 0, or to settingsDialogBodyAlt otherwise.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * 按 classId 分派到对应的对话框内容。
 */
internal class SettingsDialogLambda0(
    val text: String,
    val state: MutableState<*>,
    val onClick: () -> Unit,
    val onChange: (String) -> Unit,
    val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        return when (classId) {
            // p1 may be null, but p2 must be a non-null Int or the cast throws. Any classId other
            // than 0, negatives included, takes the Alt path.
            0 -> settingsDialogBody(text, state, onClick, onChange, p1 as Composer?, p2 as Int)
            else -> settingsDialogBodyAlt(text, state, onClick, onChange, p1 as Composer?, p2 as Int)
        }
    }
}
