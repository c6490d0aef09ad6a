/*
 * A click callback holding a View. classId 0 calls settingsViewClick, 1 calls
 * settingsSingletonViewClick, and any other value calls groupDelayPickerViewClick, each with the
 * same view.
 */
package com.quameza.boosterpilot.features.about

import android.view.View
import com.quameza.boosterpilot.features.group.control.ui.groupDelayPickerViewClick

class SettingsScreenLambda35(
    @JvmField val view: View,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> settingsViewClick(view)
            1 -> settingsSingletonViewClick(view)
            else -> groupDelayPickerViewClick(view)
        }
    }
}
