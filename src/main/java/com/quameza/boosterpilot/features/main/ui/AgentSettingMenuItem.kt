/*
 * Pairs a settings route with the string resource for its title.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.annotation.StringRes

internal data class AgentSettingMenuItem(
    val route: AgentSettingsRoute,
    @StringRes val titleRes: Int
)
