/*
 * Pairs a ScrollState and a modifier with one long, two float and two int arguments, and calls
 * renderMarkdownScrolled for kind 0 or renderMarkdownScrollable for any other kind, passing along
 * the caller's composer and changed flags.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class MarkdownScrollLambda(
    private val scrollState: ScrollState,
    private val modifier: Modifier,
    private val longArg: Long,
    private val floatArg1: Float,
    private val floatArg2: Float,
    private val intArg1: Int,
    private val intArg2: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The argument order is identical in both branches, so changing kind switches the renderer
     * without reshaping the call, and the same scrollState instance reaches either renderer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> renderMarkdownScrolled(
                scrollState = scrollState,
                modifier = modifier,
                longArg = longArg,
                floatArg1 = floatArg1,
                floatArg2 = floatArg2,
                intArg1 = intArg1,
                intArg2 = intArg2,
                composer = composer,
                changed = changed,
            )

            else -> renderMarkdownScrollable(
                scrollState = scrollState,
                modifier = modifier,
                longArg = longArg,
                floatArg1 = floatArg1,
                floatArg2 = floatArg2,
                intArg1 = intArg1,
                intArg2 = intArg2,
                composer = composer,
                changed = changed,
            )
        }
    }
}
