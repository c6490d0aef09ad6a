/*
 * Wraps a NavHostController and a selector so one callable can trigger any of three settings
 * navigation actions.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.navigation.NavHostController

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda13 : Function0<Any?> {
    val classId: Int
    val navController: NavHostController

    constructor(navController: NavHostController, classId: Int) {
        this.classId = classId
        this.navController = navController
    }

    override fun invoke(): Any? {
        // For example, 0 pops the settings back stack and 1 navigates to the hub; every other
        // value, such as 2 or -1, falls through to closeSettings.
        return when (this.classId) {
            0 -> popSettingsBackStack(this.navController)
            1 -> navigateToHub(this.navController)
            else -> closeSettings(this.navController)
        }
    }
}
