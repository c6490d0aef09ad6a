package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * Navigates to [AgentSettingsRoute.Home], removing [AgentSettingsRoute.CustomAction] from the back stack,
 * when skill library action mode is on while the user is on [AgentSettingsRoute.CustomAction].
 */
private class CustomActionHomeRedirect(
    private val currentRoute: String?,
    private val navController: NavHostController,
    private val isSkillLibraryActionMode: State<Boolean>,
) {
    fun redirect() {
        val isActionMode = isSkillLibraryActionMode.value
        // currentRoute is fixed at construction, while action mode is read anew on every call.
        if (isActionMode && currentRoute == AgentSettingsRoute.CustomAction.route) {
            val customRoute = AgentSettingsRoute.CustomAction.route
            val target = AgentSettingsRoute.Home.route
            navController.navigate(target) {
                // inclusive also pops CustomAction itself, so going back from Home does not return
                // there.
                popUpTo(customRoute) { inclusive = true }
            }
        }
    }
}
