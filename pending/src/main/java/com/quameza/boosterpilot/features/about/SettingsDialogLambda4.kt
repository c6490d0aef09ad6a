/*
 * Captures one string and passes it to settingsDialogText for classId 0 or settingsDialogTextAlt
 * otherwise, taking the Composer and Int from invoke's arguments.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer

/**
 * 捕获 text 后按 classId 转发。
 */
internal class SettingsDialogLambda4(
    val text: String,
    val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        return when (classId) {
            0 -> settingsDialogText(text, p1 as Composer?, p2 as Int)
            else -> settingsDialogTextAlt(text, p1 as Composer?, p2 as Int)
        }
    }
}
