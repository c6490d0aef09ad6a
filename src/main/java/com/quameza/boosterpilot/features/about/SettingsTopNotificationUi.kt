package com.quameza.boosterpilot.features.about

import androidx.annotation.DrawableRes

/**
 * Lightweight top banner notification for Settings screen
 */
data class SettingsTopNotificationUi(
    @DrawableRes val iconRes: Int,
    val message: String
)
