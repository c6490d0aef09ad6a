/*
 * Clears the renderer's listener by passing null when the Compose disposable effect is disposed.
 */
package com.quameza.boosterpilot.features.about.handeye

import androidx.compose.runtime.DisposableEffectResult

private class HandEyeStreamCardDisposable(
    private val renderer: HandEyeJpegGLRenderer,
) : DisposableEffectResult {
    override fun dispose() {
        renderer.setListener(null)
    }
}
