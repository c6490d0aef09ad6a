/*
 * Effect cleanup that unregisters the destination-change listener, so it stops receiving
 * navigation events once the effect leaves composition.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

private class DestinationListenerDisposable(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
