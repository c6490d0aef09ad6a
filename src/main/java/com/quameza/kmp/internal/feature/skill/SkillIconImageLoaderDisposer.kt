/*
 * Shuts down the skill icon ImageLoader when the owning DisposableEffect leaves composition or its
 * keys change.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.DisposableEffectResult
import coil3.ImageLoader

private class SkillIconImageLoaderDisposer(private val skillIconImageLoader: ImageLoader) : DisposableEffectResult {
    override fun dispose() { skillIconImageLoader.shutdown() }
}
