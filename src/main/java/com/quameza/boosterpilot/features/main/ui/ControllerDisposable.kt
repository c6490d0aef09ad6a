/*
 * Effect cleanup that calls onDestroy on the controller, if there is one.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.DisposableEffectResult

private class ControllerDisposable(
    private val controller: AgentSettingsWebContentController?,
) : DisposableEffectResult {
    override fun dispose() {
        controller?.onDestroy()
    }
}
