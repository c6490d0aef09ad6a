/*
 * A no-argument callback that calls settingsDialogOnSelect when classId is 0 and
 * languageSettingAction otherwise. Both receive the same onChange and Boolean state.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.MutableState

import com.quameza.boosterpilot.features.account.languageSettingAction

/**
 * 捕获 (onChange, state) 后按 classId 转发。
 */
internal class SettingsDialogLambda10(
    val onChange: (String) -> Unit,
    val state: MutableState<Boolean>,
    val classId: Int,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        return when (classId) {
            0 -> settingsDialogOnSelect(onChange, state)
            else -> languageSettingAction(onChange, state)
        }
    }
}
