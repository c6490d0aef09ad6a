/*
 * Draws a scrollbar inside a content draw scope for either scroll model: kind 0 casts the
 * scrollable to ScrollState and calls drawScrollState, and other kinds cast it to LazyListState
 * and call drawLazyListScrollbar. The float, long and alpha state arguments pass through
 * unchanged.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.quameza.boosterpilot.ui.component.drawLazyListScrollbar

/**
 * The scrollable must match kind, since a LazyListState under kind 0 fails the cast.
 */
private class ScrollbarDrawLambda(
    private val scrollable: ScrollableState,
    private val intArg: Float,
    private val longArg: Long,
    private val stateArg: State<*>,
    private val kind: Int,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        when (kind) {
            0 -> drawScrollState(
                scrollableState = scrollable as ScrollState,
                index = intArg,
                offset = longArg,
                alphaState = stateArg,
                drawScope = scope,
            )

            else -> drawLazyListScrollbar(
                listState = scrollable as LazyListState,
                index = intArg,
                offset = longArg,
                alphaState = stateArg,
                drawScope = scope,
            )
        }
    }
}
