/*
 * Effect cleanup that does nothing, for effects with no teardown.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.DisposableEffectResult

private class EmptyDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
