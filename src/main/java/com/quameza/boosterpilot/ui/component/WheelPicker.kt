/*
 * Renders a vertical scrolling wheel that keeps one row centered and reports which entry of items
 * sits there. The LazyColumn is padded so that the first and last rows can reach the middle, and a
 * snap fling settles the list on row boundaries. Each row's graphicsLayer bends the row onto a
 * cylinder according to its distance from the center. In loop mode the entries repeat along a long
 * virtual axis, and every virtual index is folded back with a non-negative modulo. One effect
 * jumps the list when selectedIndex changes from outside; another waits for scrolling to stop,
 * reports the centered entry and, if that entry is not valid, first animates to the nearest valid
 * one.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

/**
 * 单列滚轮选择器，基于 LazyColumn + SnapFlingBehavior。
 * 选中项用 highlightColor 高亮，非法/禁用项用 disabledColor 置灰。
 *
 * @param items 全部可选项；保持不变。
 * @param loop 为 true 时启用无限循环：内部展开为 `size * LOOP_VIRTUAL_REPEATS`
 *             虚拟项，初始滚动落在中间一轮。回调给出的 `selectedItemIndex`
 *             始终是归一化后的 [0, size)。
 */
@Composable
fun WheelPicker(
    items: List<WheelPickerItem>,
    selectedIndex: Int,
    onSelectedChange: (selectedItemIndex: Int) -> Unit,
    itemHeight: Dp,
    highlightColor: Color,
    normalColor: Color,
    disabledColor: Color,
    textSize: Float,
    modifier: Modifier = Modifier,
    visibleCount: Int = 7,
    loop: Boolean = false,
    maxDegree: Float = 90f,
    onScrollStateChange: (isScrolling: Boolean) -> Unit = {}
) {
    // Throws IllegalArgumentException for an even count or for one below 3, so the wheel always
    // has a single middle row.
    require(visibleCount % 2 == 1 && visibleCount >= 3) {
        "visibleCount must be an odd number >= 3"
    }
    // Returning early with no items keeps size above zero for the modulo and coerceIn(0, size - 1)
    // calls below.
    if (items.isEmpty()) return

    val size = items.size
    // Despite its name this is a Dp row height: the box is itemHeight tall and each row takes
    // 1/(visibleCount - 1) of it, so 210.dp with visibleCount 7 gives 35.dp rows.
    val itemHeightPx = itemHeight / (visibleCount - 1)
    // The padding is half the space left beside one row, 87.5.dp in that example, so a row at the
    // start of the content area is centered in the box.
    val virtualPadding = (itemHeight - itemHeightPx) / 2
    val virtualCount = if (loop) size * LOOP_VIRTUAL_REPEATS else size
    // 循环模式下取中间一轮的起点作为基准，初始滚动落在该轮的 selectedIndex 上
    val midBase = if (loop) {
        // Because virtualCount is size times LOOP_VIRTUAL_REPEATS, this start of the middle repeat
        // is 100 * size, e.g. 1200 for 12 entries, leaving about 100 repeats of room on each side.
        val centerRepeat = virtualCount / 2
        centerRepeat - centerRepeat % size
    } else {
        0
    }
    // An out-of-range selectedIndex is clamped first; because of the padding, making this the
    // first visible item puts it in the middle row.
    val initialVirtual = selectedIndex.coerceIn(0, size - 1) + midBase

    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialVirtual)

    // SnapPosition.Start aligns a row with the start of the content area, which the padding places
    // at the box center, so a snap settles a row in the middle.
    val snapLayoutInfoProvider = remember(listState) {
        SnapLayoutInfoProvider(
            lazyListState = listState,
            snapPosition = SnapPosition.Start
        )
    }

    val density = LocalDensity.current
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val snapFlingBehavior = remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
        snapFlingBehavior(
            snapLayoutInfoProvider = snapLayoutInfoProvider,
            decayAnimationSpec = decayAnimationSpec,
            snapAnimationSpec = spring(stiffness = Spring.StiffnessMediumLow)
        )
    }

    // 实时算居中虚拟项 index（未归一化）
    val centerVirtual by remember(listState, size) {
        derivedStateOf {
            val info = listState.layoutInfo
            val visible = info.visibleItemsInfo
            // Before the first layout there are no visible rows, so the initial virtual index
            // stands in.
            if (visible.isEmpty()) return@derivedStateOf initialVirtual
            val viewportCenter = (info.viewportStartOffset + info.viewportEndOffset) / 2f
            // The visible row whose center lies closest to the viewport center wins; the result is
            // not folded into [0, size).
            visible.minByOrNull {
                abs(it.offset + it.size / 2f - viewportCenter)
            }?.index ?: initialVirtual
        }
    }

    // Syncs an outside change of selectedIndex by jumping instantly, without animation, along the
    // shortest path.
    LaunchedEffect(selectedIndex, size) {
        val targetNorm = selectedIndex.coerceIn(0, size - 1)
        val currentVirtual = centerVirtual
        // The double modulo also folds negative values, e.g. -1 with size 12 becomes 11.
        val currentNorm = ((currentVirtual % size) + size) % size
        if (currentNorm != targetNorm) {
            // 计算走虚拟轴的最短路径（循环模式走最近周期）
            val delta = shortestDelta(currentNorm, targetNorm, size, loop)
            val landingVirtual = currentVirtual + delta
            // With loop and size 12, a center of 1205 (entry 5) and a target of 1 give a delta of
            // -4 and a landing on 1201. Without loop the landing equals the target itself; only a
            // loop landing past either end falls back to the same entry in the middle repeat.
            if (landingVirtual in 0 until virtualCount) {
                listState.scrollToItem(landingVirtual)
            } else {
                listState.scrollToItem(midBase + targetNorm)
            }
        }
    }

    // onStart emits false so the centered entry is handled once at launch, before any scroll;
    // distinctUntilChanged then passes only real start and stop transitions.
    LaunchedEffect(listState, items) {
        snapshotFlow { listState.isScrollInProgress }
            .onStart { emit(false) }
            .distinctUntilChanged()
            .collect { isScrolling ->
                onScrollStateChange(isScrolling)
                // The selection is reported only after motion has stopped, once the fling and its
                // snap have finished.
                if (isScrolling) return@collect

                val currentVirtual = centerVirtual
                val currentNorm = ((currentVirtual % size) + size) % size
                val currentItem = items[currentNorm]

                if (currentItem.isValid) {
                    // 合法项直接回传，不做校正滚动
                    onSelectedChange(currentNorm)
                    return@collect
                } else {
                    // 非法：找最近合法项，虚拟轴平行修正（循环走最近周期）
                    val nearestValidNorm = findNearestValid(items, currentNorm, loop)
                    // If no entry is valid, the wheel stays where it is and still reports the
                    // invalid current entry.
                    val scrollToNorm = nearestValidNorm ?: currentNorm
                    if (scrollToNorm != currentNorm) {
                        val delta = shortestDelta(currentNorm, scrollToNorm, size, loop)
                        // The correction stays within the current repeat, so a loop wheel does not
                        // visibly jump across thousands of rows.
                        val landingVirtual = currentVirtual + delta
                        if (landingVirtual in 0 until virtualCount) {
                            listState.animateCorrectionToItem(landingVirtual)
                        } else {
                            listState.animateCorrectionToItem(midBase + scrollToNorm)
                        }
                    }
                    // This runs after the correction animation returns, so the caller receives the
                    // entry the wheel now shows.
                    onSelectedChange(if (scrollToNorm != currentNorm) scrollToNorm else currentNorm)
                }
            }
    }

    Box(
        modifier = modifier
            .height(itemHeight)
            .clipToBounds(),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(vertical = virtualPadding),
            flingBehavior = snapFlingBehavior
        ) {
            // Keys are virtual indices, so copies of one entry in different repeats are separate
            // items.
            items(
                count = virtualCount,
                key = { it }
            ) { virtualIndex ->
                val realIndex = ((virtualIndex % size) + size) % size
                val item = items[realIndex]
                // Comparing virtual rather than folded indices highlights only the centered copy
                // in loop mode.
                val isSelected = virtualIndex == centerVirtual
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeightPx)
                        .graphicsLayer {
                            // Reading layoutInfo inside the graphicsLayer block lets the transform
                            // follow scrolling in the layer phase, without recomposing each row.
                            val info = listState.layoutInfo
                            // Rows that are composed but not in the visible list are hidden.
                            val itemInfo = info.visibleItemsInfo.find { it.index == virtualIndex } ?: run {
                                this.alpha = 0f
                                return@graphicsLayer
                            }
                            val viewportEnd = info.viewportEndOffset
                            val viewportStart = info.viewportStartOffset
                            val viewportCenter = (viewportStart + viewportEnd) / 2f
                            val half = (viewportEnd - viewportStart) / 2f
                            if (half <= 0f) return@graphicsLayer
                            val itemCenter = itemInfo.offset + itemInfo.size / 2f

                            // The distance is measured in half-viewport units: -1 at the top edge,
                            // 0 at the center and 1 at the bottom, clamped beyond those edges.
                            val distanceFromCenter = (itemCenter - viewportCenter) / half
                            val normalizedDistance = distanceFromCenter.coerceIn(-1f, 1f)
                            val deg = maxDegree * normalizedDistance
                            this.rotationX = -deg
                            // 按旋转角度修正纵向位移，视觉位置保持在各自格位
                            this.translationY = (sin(Math.PI.toFloat() * deg / 180f) - normalizedDistance) * half
                            // Opacity falls with the angle: 1 at the center, about 0.71 at 45
                            // degrees and 0 at 90 degrees, so edge rows fade out when maxDegree is
                            // 90.
                            this.alpha = cos(Math.PI.toFloat() * deg / 180f).coerceIn(0f, 1f)
                            this.cameraDistance = 12f * this.density
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = item.label,
                        color = when {
                            // Invalid entries stay grey even when they are centered.
                            !item.isValid -> disabledColor
                            isSelected -> highlightColor
                            else -> normalColor
                        },
                        fontSize = textSize.sp,
                        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                    )
                }
            }
        }
    }
}

/**
 * 把目标虚拟项滚动到视口中心；目标尚未进入 layoutInfo 时直接 animateScrollToItem。
 */
private suspend fun LazyListState.animateCorrectionToItem(index: Int) {
    // If the target is not laid out yet, animateScrollToItem brings it to the first visible slot,
    // which the padding puts in the middle.
    val hit = layoutInfo.visibleItemsInfo.find { it.index == index }
    if (hit == null) {
        animateScrollToItem(index)
        return
    }
    val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2f
    // A positive delta means the target lies below the center, so the list moves content up by
    // that many pixels over INVALID_ITEM_CORRECTION_ANIMATION_MS.
    val delta = hit.offset + hit.size / 2f - viewportCenter
    animateScrollBy(
        delta,
        animationSpec = tween(durationMillis = INVALID_ITEM_CORRECTION_ANIMATION_MS)
    )
}

// 以 fromIndex（归一化后）为中心，优先向两侧最近走找合法项。
// 循环模式使用环形距离；非循环模式按线性距离并受边界限制。
// 任意距离都考虑，避免孤立合法点导致校正失败。
private fun findNearestValid(
    items: List<WheelPickerItem>,
    fromIndex: Int,
    loop: Boolean
): Int? {
    val size = items.size
    if (size == 0) return null
    // fromIndex must already lie in items.indices; callers pass a folded index.
    if (items[fromIndex].isValid) return fromIndex
    // At each distance the forward side is tried before the backward side, so ties go forward:
    // valid entries at 2 and 6 searched from 4 return 6. With loop, size 12, a start at 0 and
    // valid entries at 3 and 11, distance 1 already returns 11.
    for (delta in 1 until size) {
        val a = if (loop) {
            val idx = (fromIndex + delta) % size
            if (idx < 0) idx + size else idx
        } else {
            fromIndex + delta
        }
        val b = if (loop) {
            val idx = (fromIndex - delta) % size
            if (idx < 0) idx + size else idx
        } else {
            fromIndex - delta
        }
        // Without loop, the indices check skips steps past either end, so the search continues
        // only on the other side.
        if (a in items.indices && items[a].isValid) return a
        if (b in items.indices && items[b].isValid) return b
    }
    return null
}

// 给定当前归一化索引 from 与目标归一化索引 to，返回应该走的虚拟轴位移（有符号）。
// 非循环：to - from，可能为负；调用方需校验落点是否在 [0, virtualCount)。
// 循环：在两条周期路径里取绝对值最小的一条（相同偏移取正）。
private fun shortestDelta(from: Int, to: Int, size: Int, loop: Boolean): Int {
    if (!loop) return to - from
    // forward is the upward step count in [0, size), and backward is the same move made downward,
    // in [-size, 0).
    val forward = ((to - from) % size + size) % size
    val backward = forward - size
    // On a tie, e.g. size 12 from 2 to 8 (6 against -6), the forward step wins.
    return if (abs(forward) <= abs(backward)) forward else backward
}

// 非法项回弹校正的滚动动画时长（毫秒）
private const val INVALID_ITEM_CORRECTION_ANIMATION_MS = 120

// 无限循环时虚拟列表重复的轮数
private const val LOOP_VIRTUAL_REPEATS = 200
