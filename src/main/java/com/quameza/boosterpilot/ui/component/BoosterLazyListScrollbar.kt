/*
 * Draws a vertical scrollbar thumb beside a lazy list, sized and placed from an estimate of total
 * content length that is built from the visible items' average size. A coroutine keyed on whether
 * a scroll is in progress sets a visibility flag, and that flag drives an animated alpha. The draw
 * block reads the alpha and the list's layout info, and it draws nothing while the alpha is zero.
 * The thumb fades in when scrolling starts and fades out once the hide delay has passed after
 * scrolling stops.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.quameza.boosterpilot.R
import kotlinx.coroutines.delay

@Composable
fun BoosterLazyListScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.color_scroll_bars_thumb),
    width: Dp = dimensionResource(R.dimen.d_4dp),
    minThumbLength: Dp = dimensionResource(R.dimen.d_24dp),
    bottomPadding: Dp = dimensionResource(R.dimen.d_30dp),
    hideDelayMillis: Long = 600L,
) {
    var scrollbarVisible by remember { mutableStateOf(false) }
    // The shown alpha is the color's own alpha, so a translucent color stays translucent.
    val scrollbarAlpha by animateFloatAsState(
        targetValue = if (scrollbarVisible) color.alpha else 0f,
        label = "boosterLazyListScrollbarAlpha",
    )

    // Keying on the scroll flag restarts the effect whenever it flips, so a new scroll cancels a
    // pending delay before it can hide the thumb.
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) {
            scrollbarVisible = true
        } else {
            delay(hideDelayMillis)
            scrollbarVisible = false
        }
    }

    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(bottom = bottomPadding)
            .width(width)
            .drawWithContent {
                drawContent()
                if (scrollbarAlpha <= 0f) return@drawWithContent

                val layoutInfo = state.layoutInfo
                val visibleItems = layoutInfo.visibleItemsInfo
                // A viewport of zero or less means nothing has been laid out yet.
                val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
                if (visibleItems.isEmpty() || viewportSize <= 0) return@drawWithContent

                // Content size is estimated from the average size of the visible items.
                val averageItemSize = visibleItems.map { it.size }.average().toFloat()
                if (averageItemSize <= 0f) return@drawWithContent

                val totalItemsCount = layoutInfo.totalItemsCount
                val estimatedContentSize = totalItemsCount * averageItemSize
                // If all content fits in the viewport, there is nothing to scroll and no thumb is
                // drawn.
                if (estimatedContentSize <= viewportSize) return@drawWithContent

                val firstVisibleItem = visibleItems.first()
                // With index 10, offset -20 and an average of 50px, the scrolled distance is
                // 10*50+20 = 520px.
                val firstVisibleOffset =
                    firstVisibleItem.index * averageItemSize - firstVisibleItem.offset
                // With a 1000px viewport and 5000px of content, the length is 1000*1000/5000 =
                // 200px before clamping.
                val thumbLength = (viewportSize * viewportSize / estimatedContentSize)
                    .coerceIn(minThumbLength.toPx(), size.height)
                // Continuing the example, 520/(5000-1000) = 0.13, so the thumb top is 0.13 of the
                // free track height.
                val thumbOffsetFraction =
                    (firstVisibleOffset * 1f / (estimatedContentSize - viewportSize)).coerceIn(0f, 1f)
                val thumbTop = (size.height - thumbLength) * thumbOffsetFraction

                drawRoundRect(
                    color = color.copy(alpha = scrollbarAlpha),
                    topLeft = Offset(0f, thumbTop),
                    size = Size(size.width, thumbLength),
                    cornerRadius = CornerRadius(size.width),
                )
            },
    )
}
