/*
 * Captures a confirm callback and a read-only Boolean state. When invoked with a Composer and an
 * Int, it calls settingsDialogConfirm for classId 0 or settingsDialogConfirmAlt for any other id.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * 捕获 (onConfirm, state) 后按 classId 转发。
 */
internal class SettingsDialogLambda19(
    val onConfirm: () -> Unit,
    val state: State<Boolean>,
    val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        return when (classId) {
            0 -> settingsDialogConfirm(onConfirm, state, p1 as Composer?, p2 as Int)
            else -> settingsDialogConfirmAlt(onConfirm, state, p1 as Composer?, p2 as Int)
        }
    }
}
