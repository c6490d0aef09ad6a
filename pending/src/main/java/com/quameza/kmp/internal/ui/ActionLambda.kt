/*
 * Wraps a target and a kind code as a no-argument callback; invoking it casts the target by kind:
 * 0 dismisses, 1 toggles expanded, any other value releases the player.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.runtime.MutableState
import io.github.daldelin.composemediaplayer.VideoPlayerState

private class ActionLambda(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as MarkdownImagePreviewState).dismiss()
            1 -> (target as MutableState<*>).toggleExpanded()
            else -> (target as VideoPlayerState).releasePlayer()
        }
    }
}
