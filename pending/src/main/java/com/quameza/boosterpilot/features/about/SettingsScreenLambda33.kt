/*
 * Forwards a stored string and int, plus the incoming composer and int flags, to settingsTextItem
 * when classId is 0. Any other value sends them to boosterDialogLabel.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.Composer
import com.quameza.boosterpilot.ui.component.boosterDialogLabel

class SettingsScreenLambda33(
    @JvmField val text: String,
    @JvmField val capturedInt: Int,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val id = classId
        val composer = o as Composer
        val intValue = o1 as Int
        return when (id) {
            0 -> settingsTextItem(text, capturedInt, composer, intValue)
            else -> boosterDialogLabel(text, capturedInt, composer, intValue)
        }
    }
}
