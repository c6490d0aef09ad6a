/*
 * Runs one of two click handlers with the stored TrackingHelper and returns its result as is.
 * classId 0 calls settingsTrackingClick, and every other value calls handEyeTrackingClick.
 */
package com.quameza.boosterpilot.features.about

import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.about.handeye.handEyeTrackingClick

class SettingsScreenLambda10(
    @JvmField val helper: TrackingHelper,
    // Selects which of the shared lambda bodies this instance runs.
    @JvmField val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> settingsTrackingClick(helper)
            else -> handEyeTrackingClick(helper)
        }
    }
}
