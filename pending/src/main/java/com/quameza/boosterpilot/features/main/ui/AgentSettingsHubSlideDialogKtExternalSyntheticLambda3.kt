/*
 * Combines a NavHostController and a dismiss callback into one action that either goes back or
 * closes the settings.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.navigation.NavHostController

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda3 : Function0<Any?> {
    val classId: Int
    val navController: NavHostController
    val onDismiss: Function0<*>

    constructor(navController: NavHostController, onDismiss: Function0<*>, classId: Int) {
        this.classId = classId
        this.navController = navController
        this.onDismiss = onDismiss
    }

    override fun invoke(): Any? {
        // Only 0 selects onSettingsBack; any other classId runs onSettingsClose.
        return when (this.classId) {
            0 -> onSettingsBack(this.navController, this.onDismiss)
            else -> onSettingsClose(this.navController, this.onDismiss)
        }
    }
}
