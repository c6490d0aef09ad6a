/*
 * Renders a grid of action buttons inside a translucent rounded panel, with an optional top drag
 * bar whose touch strip expands or collapses the panel by tap or vertical drag. The caller owns
 * all the shared state: expansion, scroll position, countdown, loading and stop-tip states,
 * elapsed-time records, finished ids and the map of progress animations. ActionGridPanel turns
 * each component into an ActionGridItemUiModel, runs one ring animation per executing item and
 * reports changes through callbacks; the only caller collection it writes is the animation map,
 * where it adds missing entries. ActionGridItem picks one center decoration for its model
 * (spinner, white selection ring, execution progress ring or nothing) and draws the icon, VIP tag,
 * countdown and stop tip above it. Scroll jumps to the top when the agent changes or a matching
 * reset is pending, and a saved position is restored once the panel is expanded and non-empty;
 * each step then tells the caller it is consumed.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.webkit.URLUtil
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlin.math.abs

private const val CONTROL_KEEP_ALIVE_INTERVAL_MILLIS = 200L

private const val ACTION_ITEMS_SUBSET_DEBOUNCE_MILLIS = 100L

/**
 * How long a stop tip stays before onTimeout is called: 3000 ms, or 3 seconds, counted from when
 * its sequence value appears.
 */
private const val ACTION_STOP_TIP_DURATION_MILLIS = 3000L

/**
 * Holds no state of its own and forwards every value and callback unchanged to ActionGridPanel.
 * When showDragBar is true, a drag bar and a wider touch strip share the top 48dp band, and the
 * grid's background starts below that band.
 */
@Composable
internal fun ActionPanel(
    items: List<AgentUiComponent>,
    appAgentId: String?,
    installTime: Long,
    updateTime: Long,
    gridState: LazyGridState,
    pendingScrollResetAgentId: String?,
    panelScrollPosition: ActionPanelScrollPosition?,
    countdownUiState: ActionItemCountdownUiState?,
    loadingUiState: ActionItemLoadingUiState?,
    stopTipUiState: ActionStopTipUiState?,
    finishedExecutingComponentIds: Set<String>,
    lastObservedProgressElapsedMs: Map<String, Long>,
    executionAnimations: MutableMap<String, Animatable<Float, AnimationVector1D>>,
    expanded: Boolean,
    showDragBar: Boolean,
    executionProgressEnabled: Boolean,
    onItemLongClick: (AgentUiComponent, Rect) -> Unit,
    onItemClick: (AgentUiComponent) -> Unit,
    onToggleExpanded: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    onStopTipTimeout: (ActionStopTipUiState) -> Unit,
    onScrollResetConsumed: (String) -> Unit,
    onPanelScrollPositionConsumed: () -> Unit,
    onExecutionAnimationFinished: (String) -> Unit,
    onExecutionProgressStateChanged: (Map<String, Long>, Set<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so this logs only the values from the first composition; later changes to
    // items or expanded are not logged.
    LaunchedEffect(Unit) {
        BLog.i(
            CONTROL_VIEW_EXECUTION_TAG,
            "ActionPanel entered agent=$appAgentId itemCount=${items.size} expanded=$expanded",
        )
    }
    // With the drag bar, the background is pushed down by the same 48dp as the bar and touch
    // strip, so the bar sits above it. Without the bar, the subtraction yields a top padding of
    // zero.
    val panelTopPadding = if (showDragBar) {
        dimensionResource(R.dimen.d_48dp)
    } else {
        dimensionResource(R.dimen.d_1dp) - dimensionResource(R.dimen.d_1dp)
    }
    // Later children of a Box draw above earlier ones, so the bar and touch strip are layered over
    // the grid's box in the top band.
    Box(modifier = modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = panelTopPadding)
                .background(
                    colorResource(R.color.black_alpha_60),
                    RoundedCornerShape(dimensionResource(R.dimen.d_12dp)),
                ),
        ) {
            ActionGridPanel(
                items = items,
                appAgentId = appAgentId,
                installTime = installTime,
                updateTime = updateTime,
                gridState = gridState,
                pendingScrollResetAgentId = pendingScrollResetAgentId,
                panelScrollPosition = panelScrollPosition,
                countdownUiState = countdownUiState,
                loadingUiState = loadingUiState,
                stopTipUiState = stopTipUiState,
                finishedExecutingComponentIds = finishedExecutingComponentIds,
                lastObservedProgressElapsedMs = lastObservedProgressElapsedMs,
                executionAnimations = executionAnimations,
                expanded = expanded,
                executionProgressEnabled = executionProgressEnabled,
                onItemLongClick = onItemLongClick,
                onItemClick = onItemClick,
                onStopTipTimeout = onStopTipTimeout,
                onScrollResetConsumed = onScrollResetConsumed,
                onPanelScrollPositionConsumed = onPanelScrollPositionConsumed,
                onExecutionAnimationFinished = onExecutionAnimationFinished,
                onExecutionProgressStateChanged = onExecutionProgressStateChanged,
            )
        }
        if (showDragBar) {
            ActionDragBar(
                expanded = expanded,
                modifier = Modifier
                    .height(dimensionResource(R.dimen.d_48dp))
                    .align(Alignment.TopCenter),
            )
            // The touch strip is 388dp wide, while the visible bar is only 64dp plus two corner
            // fillets, so taps and drags register across a much wider band than the bar itself.
            ActionPanelDragHotZone(
                expanded = expanded,
                onToggleExpanded = onToggleExpanded,
                onExpandedChange = onExpandedChange,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.d_388dp))
                    .height(dimensionResource(R.dimen.d_48dp))
                    .align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Builds item models, reconciles execution-progress bookkeeping with the caller, launches one ring
 * animation per eligible item, handles scroll reset and restore, and shows a bottom fade while
 * more rows lie below. Each grid cell gets its component back by id for click callbacks.
 */
@Composable
private fun ActionGridPanel(
    items: List<AgentUiComponent>,
    appAgentId: String?,
    installTime: Long,
    updateTime: Long,
    gridState: LazyGridState,
    pendingScrollResetAgentId: String?,
    panelScrollPosition: ActionPanelScrollPosition?,
    countdownUiState: ActionItemCountdownUiState?,
    loadingUiState: ActionItemLoadingUiState?,
    stopTipUiState: ActionStopTipUiState?,
    finishedExecutingComponentIds: Set<String>,
    lastObservedProgressElapsedMs: Map<String, Long>,
    executionAnimations: MutableMap<String, Animatable<Float, AnimationVector1D>>,
    expanded: Boolean,
    executionProgressEnabled: Boolean,
    onItemLongClick: (AgentUiComponent, Rect) -> Unit,
    onItemClick: (AgentUiComponent) -> Unit,
    onStopTipTimeout: (ActionStopTipUiState) -> Unit,
    onScrollResetConsumed: (String) -> Unit,
    onPanelScrollPositionConsumed: () -> Unit,
    onExecutionAnimationFinished: (String) -> Unit,
    onExecutionProgressStateChanged: (Map<String, Long>, Set<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // At most five columns, at least one.
    val columns = items.size.coerceAtMost(5).coerceAtLeast(1)
    // One-time log of the initial state, including the grid state's identity so different
    // LazyGridState instances can be told apart.
    LaunchedEffect(Unit) {
        BLog.i(
            CONTROL_VIEW_EXECUTION_TAG,
            "ActionGridPanel entered agent=$appAgentId itemCount=${items.size} expanded=$expanded grid=${System.identityHashCode(gridState)}",
        )
    }
    // Models are rebuilt only when one of these keys changes. lastObservedProgressElapsedMs and
    // executionAnimations are not keys because the models never read them.
    val itemModels = remember(
        items,
        appAgentId,
        installTime,
        updateTime,
        countdownUiState,
        loadingUiState,
        stopTipUiState,
        executionProgressEnabled,
        finishedExecutingComponentIds,
    ) {
        // A countdown or stop tip attaches only to the component whose id matches. Local loading
        // is suppressed when that item has a countdown. For example, with loadingComponentIds =
        // {a} and a countdown on a, item a shows the countdown, not the spinner. isSelected needs
        // state == 1 and one of the group-selectable types.
        items.map { component ->
            val itemCountdown = countdownUiState?.takeIf { it.actionComponentId == component.id }
            // When progress is disabled every model gets null, so no ring is ever chosen for it.
            val itemProgress = if (executionProgressEnabled) component.executingProgressState() else null
            ActionGridItemUiModel(
                id = component.id,
                name = component.name,
                iconResourcePath = component.icon_resource_path ?: "",
                agentIp = component.agentIp,
                agentId = component.agentId,
                version = component.version,
                installTime = installTime,
                updateTime = updateTime,
                showVipTag = component.showVipTag,
                isSelected = component.state == 1 && component.isGroupSelectable(),
                isSelectionRingLoading = component.selectionRing?.isLoading == true,
                isLocalLoading = itemCountdown == null &&
                    loadingUiState?.loadingComponentIds?.contains(component.id) == true,
                countdownUiState = itemCountdown,
                stopTipUiState = stopTipUiState?.takeIf { it.actionComponentId == component.id },
                executingProgressState = itemProgress,
                executingAnimationFinished = finishedExecutingComponentIds.contains(component.id),
            )
        }
    }
    // Reruns whenever items or the enable flag change. It reads progress from every component
    // regardless of executionProgressEnabled; the flag only acts as a restart key. The caller gets
    // the current elapsed time per executing id, plus the ids whose records and animations should
    // be dropped.
    LaunchedEffect(items, executionProgressEnabled) {
        val currentProgressElapsedMs = items.mapNotNull { component ->
            component.executingProgressState()?.let { progressUiState ->
                component.id to progressUiState.elapsedTimeMs
            }
        }.toMap()
        // Progress that went back to zero, or a finished item seen again without a recorded elapsed time.
        val restartedIds = currentProgressElapsedMs.filter { (id, elapsedMs) ->
            (elapsedMs == 0L && lastObservedProgressElapsedMs[id]?.let { it > elapsedMs } == true) ||
                (finishedExecutingComponentIds.contains(id) && !lastObservedProgressElapsedMs.containsKey(id))
        }.keys
        // Set operators apply left to right: union of last-seen ids, finished ids and animation
        // ids, minus ids executing now, plus restarted ids. Example: last = {a: 500, b: 300},
        // finished = {b}, animations = {a, b}, current = {a: 0}. The union {a, b} minus {a} leaves
        // {b}, and adding restarted {a} (since 500 > 0) gives {a, b}: b stopped executing and a
        // starts over.
        val idsToClear = lastObservedProgressElapsedMs.keys + finishedExecutingComponentIds +
            executionAnimations.keys - currentProgressElapsedMs.keys + restartedIds
        BLog.d(
            CONTROL_VIEW_EXECUTION_TAG,
            "gridEffect agent=$appAgentId items=${items.size} current=$currentProgressElapsedMs " +
                "last=$lastObservedProgressElapsedMs finished=$finishedExecutingComponentIds " +
                "animations=${executionAnimations.keys} restarted=$restartedIds idsToClear=$idsToClear",
        )
        // Only reads the maps and sets passed in; applying the new elapsed map and the clear set
        // is left to the callback.
        onExecutionProgressStateChanged(currentProgressElapsedMs, idsToClear)
    }
    // Id lookup that maps a grid cell back to its component; if an id is missing, the cell's
    // clicks do nothing.
    val componentsById = remember(items) { items.associateBy { it.id } }
    val itemIds = remember(items) { items.map { it.id } }
    // A ring animation runs only for an item that has progress, is selected, is not loading and
    // has not yet finished. The other items get no effect, so their running effect from a previous
    // composition is cancelled.
    itemModels.forEach { itemModel ->
        val progressUiState = itemModel.executingProgressState
        if (progressUiState != null &&
            itemModel.isSelected &&
            !itemModel.isSelectionRingLoading &&
            !itemModel.isLocalLoading &&
            !itemModel.executingAnimationFinished
        ) {
            // Mutates the caller's map during composition. An existing Animatable is reused, so a
            // new one starting at startProgress is created only for an id with no entry, either
            // the first time or after the caller cleared it.
            val progress = executionAnimations.getOrPut(itemModel.id) {
                Animatable(progressUiState.startProgress)
            }
            // Ties the effect to the item's id rather than its position in the loop, so reordered
            // items keep their own running animation.
            key(itemModel.id) {
                // Restarts when the Animatable instance, elapsed time or total time changes. Each
                // start snaps back to startProgress and then animates linearly to 1 over the
                // remaining time; with 4000 ms remaining the ring fills in 4 seconds. If the
                // effect is cancelled, animateTo throws CancellationException, so the finished
                // callback is skipped and only the finally block logs.
                LaunchedEffect(progress, progressUiState.elapsedTimeMs, progressUiState.totalRunningTimeMs) {
                    progress.snapTo(progressUiState.startProgress)
                    val remainingTimeMs = progressUiState.remainingTimeMs
                    BLog.d(
                        CONTROL_VIEW_EXECUTION_TAG,
                        "ringEffectStart id=${progressUiState.actionComponentId} " +
                            "elapsed=${progressUiState.elapsedTimeMs}/${progressUiState.totalRunningTimeMs} " +
                            "animation=${System.identityHashCode(progress)} value=${progress.value} " +
                            "remainingMs=$remainingTimeMs",
                    )
                    try {
                        // No time left: fill the ring at once and report it finished without
                        // animating.
                        if (remainingTimeMs <= 0) {
                            progress.snapTo(1f)
                        } else {
                            progress.animateTo(1f, tween(remainingTimeMs, easing = LinearEasing))
                        }
                        // Reached only when the ring actually reached 1; the caller then marks the
                        // item finished, which stops this effect from running again for it.
                        onExecutionAnimationFinished(itemModel.id)
                    } finally {
                        BLog.d(
                            CONTROL_VIEW_EXECUTION_TAG,
                            "ringEffectEnd id=${progressUiState.actionComponentId} " +
                                "animation=${System.identityHashCode(progress)} value=${progress.value}",
                        )
                    }
                }
            }
        }
    }
    // Mirrors whether the grid can scroll further down; it drives the bottom fade.
    var showBottomFade by remember { mutableStateOf(false) }
    // Starts as the first agent id, so the first run of the scroll effect does not count as an
    // agent change.
    var previousAgentId by remember { mutableStateOf(appAgentId) }
    // Keyed on Unit, so onDispose logs the appAgentId captured at first composition, while
    // previousAgentId, being state, is read at dispose time.
    DisposableEffect(Unit) {
        BLog.d(
            CONTROL_VIEW_SCROLL_TAG,
            "ActionGridPanel enter initialAgentId=$appAgentId previousAgentId=$previousAgentId " +
                "pendingResetAgentId=$pendingScrollResetAgentId expanded=$expanded " +
                "scrollIndex=${gridState.firstVisibleItemIndex} " +
                "scrollOffset=${gridState.firstVisibleItemScrollOffset} itemIds=$itemIds",
        )
        onDispose {
            BLog.d(
                CONTROL_VIEW_SCROLL_TAG,
                "ActionGridPanel exit agentId=$appAgentId previousAgentId=$previousAgentId " +
                    "scrollIndex=${gridState.firstVisibleItemIndex} " +
                    "scrollOffset=${gridState.firstVisibleItemScrollOffset}",
            )
        }
    }
    // Decides whether to jump to the top. Reset happens when both the previous and current agent
    // ids are non-null and differ, or when the pending reset names the current agent. Example:
    // previous A and current B resets; previous null and current A does not, unless a reset for A
    // is pending.
    LaunchedEffect(itemIds, appAgentId) {
        val currentAgentId = appAgentId
        val hasAgentChanged = currentAgentId != null &&
            previousAgentId != null &&
            currentAgentId != previousAgentId
        val resetAgentId = currentAgentId?.takeIf { pendingScrollResetAgentId == it }
        val hasPendingReset = resetAgentId != null
        val shouldReset = hasAgentChanged || hasPendingReset
        BLog.d(
            CONTROL_VIEW_SCROLL_TAG,
            "agentEffect start previousAgentId=$previousAgentId currentAgentId=$currentAgentId " +
                "hasAgentChanged=$hasAgentChanged pendingResetAgentId=$pendingScrollResetAgentId " +
                "expanded=$expanded shouldReset=$shouldReset " +
                "scrollIndex=${gridState.firstVisibleItemIndex} " +
                "scrollOffset=${gridState.firstVisibleItemScrollOffset} itemIds=$itemIds",
        )
        if (shouldReset) {
            // Tells the caller the saved panel position is spent before jumping to the top, so the
            // restore step is not asked to apply it over the reset.
            onPanelScrollPositionConsumed()
            try {
                gridState.scrollToItem(0)
                BLog.d(
                    CONTROL_VIEW_SCROLL_TAG,
                    "agentEffect reset complete currentAgentId=$currentAgentId " +
                        "scrollIndex=${gridState.firstVisibleItemIndex} " +
                        "scrollOffset=${gridState.firstVisibleItemScrollOffset}",
                )
            } catch (e: CancellationException) {
                BLog.d(
                    CONTROL_VIEW_SCROLL_TAG,
                    "agentEffect reset cancelled previousAgentId=$previousAgentId currentAgentId=$currentAgentId " +
                        "scrollIndex=${gridState.firstVisibleItemIndex} " +
                        "scrollOffset=${gridState.firstVisibleItemScrollOffset} itemIds=$itemIds",
                )
                // Rethrown so cancellation still propagates; otherwise the effect would go on to
                // update previousAgentId after being cancelled.
                throw e
            }
        } else {
            BLog.d(
                CONTROL_VIEW_SCROLL_TAG,
                "agentEffect keep position currentAgentId=$currentAgentId " +
                    "scrollIndex=${gridState.firstVisibleItemIndex} " +
                    "scrollOffset=${gridState.firstVisibleItemScrollOffset}",
            )
        }
        // A null id never overwrites the previous one, so a sequence A, null, B still counts as a
        // change from A to B.
        if (currentAgentId != null) {
            BLog.d(
                CONTROL_VIEW_SCROLL_TAG,
                "agentEffect updatePreviousAgentId from=$previousAgentId to=$currentAgentId",
            )
            previousAgentId = currentAgentId
        }
        // With no items yet, the pending reset is not reported consumed and stays pending; it is
        // retried when itemIds change to a non-empty list.
        if (resetAgentId != null && itemIds.isNotEmpty()) {
            onScrollResetConsumed(resetAgentId)
        }
    }
    // Restores a saved position only while expanded and non-empty. Otherwise the effect returns
    // early and leaves the position pending, and it retries when expanded, the position or the
    // item count changes. Consumption is reported only after the scroll completes.
    LaunchedEffect(expanded, panelScrollPosition, items.size) {
        val position = panelScrollPosition ?: return@LaunchedEffect
        if (!expanded || items.isEmpty()) return@LaunchedEffect
        gridState.scrollToItem(position.index, position.offset)
        onPanelScrollPositionConsumed()
    }
    // Restarted on these keys so the flow follows the current grid state; each emission of
    // canScrollForward updates the fade flag.
    LaunchedEffect(gridState, expanded, itemIds) {
        snapshotFlow { gridState.canScrollForward }.collect { showBottomFade = it }
    }
    // The padding is applied before the fade, so the 23dp fade band covers the bottom of the
    // padded grid area, not the outer margin.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(R.dimen.d_16dp),
                top = dimensionResource(R.dimen.d_8dp),
                end = dimensionResource(R.dimen.d_16dp),
                bottom = dimensionResource(R.dimen.d_8dp),
            )
            .edgeTransparentBottom(showBottomFade, dimensionResource(R.dimen.d_23dp)),
    ) {
        // Fixed column count from the clamp above; horizontal centering keeps a row of fewer than
        // five items in the middle.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.d_8dp)),
            horizontalArrangement = Arrangement.Center,
            userScrollEnabled = true,
        ) {
            // Keyed by id, so state remembered per cell (bounds, loading hold) follows the item
            // when the list reorders. The animation map is a plain map read at composition time,
            // so a cell picks up a new Animatable only when it is recomposed.
            items(itemModels, key = { it.id }) { model ->
                val component = componentsById[model.id]
                ActionGridItem(
                    model = model,
                    onLongClick = { bounds -> component?.let { onItemLongClick(it, bounds) } },
                    onClick = { component?.let(onItemClick) },
                    onStopTipTimeout = onStopTipTimeout,
                    executionProgress = executionAnimations[model.id],
                )
            }
        }
    }
}

/**
 * Picks one center decoration, captures window bounds for the long-press anchor, and layers the
 * icon, VIP tag, countdown overlay and stop-tip popup inside a 46dp box above a one-line label.
 */
@Composable
private fun ActionGridItem(
    model: ActionGridItemUiModel,
    onLongClick: (Rect) -> Unit,
    onClick: () -> Unit,
    onStopTipTimeout: (ActionStopTipUiState) -> Unit,
    executionProgress: Animatable<Float, AnimationVector1D>?,
    modifier: Modifier = Modifier,
) {
    val countdownUiState = model.countdownUiState
    val isLocalLoading = model.isLocalLoading
    val isSelectionRingLoading = model.isSelectionRingLoading
    val executingProgressState = model.executingProgressState
    val stopTipUiState = model.stopTipUiState
    val isCountingDown = countdownUiState != null
    // Holds the latest item and icon window bounds, written during layout and read when a long
    // press fires.
    val bounds = remember { ActionGridItemBounds() }
    // Set when local loading starts. Cleared when loading stops while the item is unselected, or
    // when the item becomes selected. While true, the spinner stays shown. It resets whenever the
    // item id changes.
    var keepLoadingUntilSelected by remember(model.id) { mutableStateOf(false) }
    LaunchedEffect(isLocalLoading) {
        if (isLocalLoading) {
            keepLoadingUntilSelected = true
        } else if (!model.isSelected) {
            keepLoadingUntilSelected = false
        }
    }
    LaunchedEffect(model.isSelected) {
        if (model.isSelected) {
            keepLoadingUntilSelected = false
        }
    }
    // Precedence: any loading flag wins over selection, and selection wins over none. Selected
    // carries whether the progress ring replaces the plain white border.
    val decorationState = if (isSelectionRingLoading || isLocalLoading || keepLoadingUntilSelected) {
        ActionCenterDecorationState.Loading
    } else if (model.isSelected) {
        ActionCenterDecorationState.Selected(
            executingProgressState != null && !model.executingAnimationFinished,
        )
    } else {
        ActionCenterDecorationState.None
    }
    // The whole 68 by 64dp cell reacts to taps and long presses with no ripple; its window bounds
    // are the fallback anchor for the long-press menu.
    Column(
        modifier = modifier
            .width(dimensionResource(R.dimen.d_68dp))
            .height(dimensionResource(R.dimen.d_64dp))
            .onGloballyPositioned { coordinates -> bounds.item = coordinates.boundsInWindow() }
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = {
                    // The menu anchors to the icon bounds once they have been measured.
                    val iconBounds = bounds.icon.takeIf { it.width > 0f && it.height > 0f }
                    onLongClick(iconBounds ?: bounds.item)
                },
                onClick = onClick,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(dimensionResource(R.dimen.d_46dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Drawn first inside the Box, so the decoration lies beneath the icon and overlays
            // that follow.
            when (decorationState) {
                ActionCenterDecorationState.Loading -> ActionLoadingOverlay()
                is ActionCenterDecorationState.Selected -> {
                    if (decorationState.showExecutingProgress) {
                        val progress = executionProgress ?: return@Box
                        ActionExecutingProgressRing(progress)
                    } else {
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.d_46dp))
                                .border(
                                    BorderStroke(dimensionResource(R.dimen.d_2dp), colorResource(R.color.white)),
                                    CircleShape,
                                ),
                        )
                    }
                }
                // Keeps the same 46dp footprint when there is no decoration, so the layout does
                // not shift between states.
                ActionCenterDecorationState.None -> Box(modifier = Modifier.size(dimensionResource(R.dimen.d_46dp)))
            }
            // The icon's window bounds are preferred over the cell's as the long-press anchor once
            // they have a positive size.
            ActionIcon(
                model = model,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.d_36dp))
                    .onGloballyPositioned { coordinates -> bounds.icon = coordinates.boundsInWindow() },
            )
            if (model.showVipTag) {
                Image(
                    painter = painterResource(R.drawable.ic_vip_tag),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.d_16dp))
                        .align(Alignment.BottomEnd)
                        .offset(
                            x = -dimensionResource(R.dimen.d_4dp),
                            y = -dimensionResource(R.dimen.d_2dp),
                        ),
                    contentScale = ContentScale.FillBounds,
                )
            }
            // Inside this branch isCountingDown is always true, so the overlay swallows taps on
            // the icon area and the cell's own click does not fire there during a countdown.
            countdownUiState?.let {
                ActionCountdownOverlay(it, isCountingDown)
            }
            stopTipUiState?.let {
                ActionStopTipPopup(it, onStopTipTimeout)
            }
        }
        // Label is bolded when the item is selected, kept to one line and ellipsized within 64dp.
        Text(
            text = model.name,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.d_1dp))
                .width(dimensionResource(R.dimen.d_64dp)),
            color = colorResource(R.color.white),
            fontSize = dimensionResource(R.dimen.d_10dp).value.sp,
            fontWeight = if (model.isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = dimensionResource(R.dimen.d_14dp).value.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.Both,
                ),
            ),
        )
    }
}

/**
 * With no icon path, shows the name as clipped text in a tinted circle. Otherwise it loads the
 * icon with Coil, using the same key for memory, disk and placeholder caching and the default
 * action drawable while loading or on failure.
 */
@Composable
private fun ActionIcon(
    model: ActionGridItemUiModel,
    modifier: Modifier = Modifier,
) {
    val name = model.name
    val iconResourcePath = model.iconResourcePath
    if (iconResourcePath.isEmpty()) {
        Box(
            modifier = modifier
                .clip(CircleShape)
                .background(colorResource(R.color.white_alpha_12))
                .padding(horizontal = dimensionResource(R.dimen.d_4dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = name,
                modifier = Modifier.width(dimensionResource(R.dimen.d_24dp)),
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
        return
    }
    val context = LocalContext.current
    val agentIp = model.agentIp
    val agentId = model.agentId
    val version = model.version
    val installTime = model.installTime
    val updateTime = model.updateTime
    // A network URL is loaded as the plain string. Any other path becomes an AgentResource built
    // from the agent fields, and a change to any remembered field yields a new key and a new
    // request.
    val iconLoadKey: Any = remember(iconResourcePath, agentIp, agentId, version, installTime, updateTime) {
        if (URLUtil.isNetworkUrl(iconResourcePath)) {
            iconResourcePath
        } else {
            AgentResource(
                model.agentIp,
                model.agentId,
                iconResourcePath,
                model.version,
                installTime = model.installTime,
                updateTime = model.updateTime,
            )
        }
    }
    // The key's string form is the cache key for memory and disk, so two loads share an entry only
    // if their keys print the same.
    val iconCacheKey = remember(iconLoadKey) { iconLoadKey.toString() }
    val request = remember(context, iconLoadKey, iconCacheKey) {
        ImageRequest.Builder(context)
            .data(iconLoadKey)
            .memoryCacheKey(iconCacheKey)
            .diskCacheKey(iconCacheKey)
            .placeholderMemoryCacheKey(iconCacheKey)
            .listener(
                onError = { _, _ ->
                    // A broken agent resource must not stay in the disk cache.
                    if (iconLoadKey is AgentResource) {
                        // Only agent-resource entries are removed on error; a failed network URL
                        // keeps whatever the cache holds. A failure of the removal itself is
                        // logged and never thrown out of the listener.
                        runCatching {
                            SingletonImageLoader.get(context).diskCache?.remove(iconCacheKey)
                        }.onFailure { e ->
                            BLog.w("ControlView", "remove failed agent resource disk cache entry", e)
                        }
                    }
                },
            )
            .build()
    }
    // One painter serves as placeholder, error and fallback, so a loading, failed or null request
    // all show the default action icon.
    val defaultPainter = painterResource(R.drawable.ic_action_default)
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier
            .clip(CircleShape)
            .background(colorResource(R.color.white_alpha_12)),
        placeholder = defaultPainter,
        error = defaultPainter,
        fallback = defaultPainter,
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
private fun ActionLoadingOverlay(modifier: Modifier = Modifier) {
    // One full turn every 2000 ms with linear easing; restarting at 0 after 360 degrees gives the
    // same angle, so the spin looks continuous.
    val rotation by rememberInfiniteTransition(label = "actionLoadingRing").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "actionLoadingRotation",
    )
    Box(
        modifier = modifier.size(dimensionResource(R.dimen.d_46dp)),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_action_loading),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.d_46dp))
                .rotate(rotation),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Stacks a dimmed 36dp circle, a spinning 46dp ring and the remaining seconds. When consumeClick
 * is true the whole 46dp box swallows taps.
 */
@Composable
private fun ActionCountdownOverlay(
    countdownUiState: ActionItemCountdownUiState,
    consumeClick: Boolean,
    modifier: Modifier = Modifier,
) {
    val rotation by rememberInfiniteTransition(label = "actionCountdownRing").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "actionCountdownRotation",
    )
    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.d_46dp))
            .consumeClickWhen(consumeClick),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.d_36dp))
                .clip(CircleShape)
                .background(colorResource(R.color.action_countdown_icon_overlay)),
        )
        Image(
            painter = painterResource(R.drawable.ic_action_loading),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.d_46dp))
                .rotate(rotation),
            contentScale = ContentScale.FillBounds,
        )
        Text(
            text = countdownUiState.remainingSeconds.toString(),
            color = colorResource(R.color.white),
            fontSize = dimensionResource(R.dimen.d_18dp).value.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
}

/**
 * The ring starts at 90 degrees (the bottom, since angles run clockwise from three o'clock) and
 * sweeps clockwise by progress times 360. Reading progress.value inside the draw block redraws
 * each frame without recomposing. Example: a 46dp box at density 2 is 92px; a 4px stroke gives an
 * 88px arc inset by 2px, so the stroke's outer edge fits within the 92px box.
 */
@Composable
private fun ActionExecutingProgressRing(
    progress: Animatable<Float, AnimationVector1D>,
    modifier: Modifier = Modifier,
) {
    val strokeWidth = dimensionResource(R.dimen.d_2dp)
    val ringColor = colorResource(R.color.white)
    Canvas(modifier = modifier.size(dimensionResource(R.dimen.d_46dp))) {
        val strokeWidthPx = strokeWidth.toPx()
        val diameter = size.minDimension - strokeWidthPx
        val inset = strokeWidthPx / 2f
        drawArc(
            color = ringColor,
            startAngle = 90f,
            sweepAngle = progress.value.coerceIn(0f, 1f) * 360f,
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(diameter, diameter),
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round),
        )
    }
}

@Composable
private fun ActionDragBar(
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // The bar sits at the bottom of the 48dp band, so it meets the top edge of the panel
    // background below it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        val barColor = colorResource(R.color.black_alpha_60)
        val barWidth = dimensionResource(R.dimen.d_64dp)
        val barHeight = dimensionResource(R.dimen.d_14dp)
        val topCornerRadius = dimensionResource(R.dimen.d_4dp)
        val outerCornerRadius = dimensionResource(R.dimen.d_2dp)
        // Wider than the bar by one corner radius on each side to make room for the two concave
        // fillets drawn below it.
        Box(
            modifier = Modifier
                .width(2 * outerCornerRadius + barWidth)
                .height(barHeight),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Concave corners joining the bar to the panel below.
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Left fillet: the path starts at (r, h - r), runs down to (r, h) and left to (0,
                // h), then arcs counterclockwise on a circle centered at (0, h - r) back to the
                // start. This fills the corner between the bar's left edge and the panel top. The
                // right path mirrors it on a circle centered at (w + 2r, h - r), ending at the
                // canvas's right edge w + 2r.
                val radius = outerCornerRadius.toPx()
                val width = barWidth.toPx()
                val height = barHeight.toPx()
                val rightStart = width + radius
                val arcTop = height - radius
                val leftPath = Path()
                leftPath.moveTo(radius, arcTop)
                leftPath.lineTo(radius, height)
                leftPath.lineTo(radius - radius, height)
                val diameter = 2 * radius
                leftPath.arcTo(
                    Rect(radius - diameter, arcTop - radius, radius, height),
                    90f,
                    -90f,
                    false,
                )
                leftPath.close()
                val rightPath = Path()
                rightPath.moveTo(rightStart, arcTop)
                rightPath.arcTo(
                    Rect(rightStart, arcTop - radius, diameter + rightStart, height),
                    180f,
                    -90f,
                    false,
                )
                rightPath.lineTo(rightStart, height)
                rightPath.close()
                drawPath(leftPath, barColor)
                drawPath(rightPath, barColor)
            }
            // The visible bar spans x from r to r + w, between the two fillets, with rounded top
            // corners only.
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(barHeight)
                    .align(Alignment.BottomCenter)
                    .background(
                        barColor,
                        RoundedCornerShape(topStart = topCornerRadius, topEnd = topCornerRadius),
                    ),
            )
            // The arrow points by expanded state, tinted white.
            Image(
                painter = painterResource(
                    if (expanded) R.drawable.ic_action_collpase else R.drawable.ic_action_expand,
                ),
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.d_24dp),
                    dimensionResource(R.dimen.d_10dp),
                ),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(R.color.white)),
            )
        }
    }
}

@Composable
private fun ActionPanelDragHotZone(
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Pixel thresholds: a vertical drag of 8dp triggers, and a release within 4dp counts as a tap.
    // At density 2 these are 16px and 8px.
    val dragTriggerPx = with(LocalDensity.current) { dimensionResource(R.dimen.d_8dp).toPx() }
    val tapSlopPx = with(LocalDensity.current) { dimensionResource(R.dimen.d_4dp).toPx() }
    Box(
        modifier = modifier.pointerInput(expanded, dragTriggerPx, tapSlopPx) {
            awaitPointerEventScope {
                while (true) {
                    // Handles one press per loop pass. Starting even on consumed downs lets the
                    // strip react when content beneath has already taken the press.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    var dragDistanceY = 0f
                    var dragHandled = false
                    while (true) {
                        val event = awaitPointerEvent()
                        // If the tracked pointer vanishes from the event, the press ends with no
                        // tap or drag action.
                        val change = event.changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) {
                            // A release within the tap slop toggles the panel.
                            if (!dragHandled && abs(dragDistanceY) <= tapSlopPx) {
                                onToggleExpanded()
                            }
                            break
                        }
                        dragDistanceY += change.positionChange().y
                        // Fires at most once per press. Upward (negative) movement requests
                        // expand, downward requests collapse, and nothing is sent if the panel is
                        // already in that state. Example: dragging 20px up at density 2 passes the
                        // 16px threshold and expands; moving 10px and releasing does nothing,
                        // since it is past the tap slop but short of the trigger.
                        if (!dragHandled && abs(dragDistanceY) >= dragTriggerPx) {
                            val expand = dragDistanceY < 0f
                            if (expand != expanded) {
                                onExpandedChange(expand)
                            }
                            dragHandled = true
                        }
                        // Every change of the tracked pointer is consumed, so the grid below does
                        // not also scroll or click from the same gesture.
                        change.consume()
                    }
                }
            }
        },
    )
}

/**
 * Shows the stop tip in a non-focusable popup placed by ActionStopTipPositionProvider with a gap
 * in whole pixels, and calls onTimeout with the state it was shown for after the fixed duration.
 */
@Composable
private fun ActionStopTipPopup(
    tipUiState: ActionStopTipUiState,
    onTimeout: (ActionStopTipUiState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tipGap = dimensionResource(R.dimen.d_4dp)
    val density = LocalDensity.current
    val tipGapPx = remember(tipGap, density) { with(density) { tipGap.roundToPx() } }
    val positionProvider = remember(tipGapPx) { ActionStopTipPositionProvider(tipGapPx) }
    // A new sequence value restarts the timer. If the popup leaves composition first, the delay is
    // cancelled and onTimeout is never called.
    LaunchedEffect(tipUiState.sequence) {
        delay(ACTION_STOP_TIP_DURATION_MILLIS)
        onTimeout(tipUiState)
    }
    Popup(
        popupPositionProvider = positionProvider,
        properties = PopupProperties(focusable = false),
    ) {
        // At least 166 by 32dp; the background image stretches to whatever size the text needs.
        Box(
            modifier = modifier.defaultMinSize(
                dimensionResource(R.dimen.d_166dp),
                dimensionResource(R.dimen.d_32dp),
            ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_action_stop_tip),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = stringResource(R.string.action_stop_tip),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.d_12dp),
                    top = dimensionResource(R.dimen.d_4dp),
                    end = dimensionResource(R.dimen.d_12dp),
                    bottom = dimensionResource(R.dimen.d_10dp),
                ),
                color = colorResource(R.color.black),
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                textAlign = TextAlign.Center,
                lineHeight = dimensionResource(R.dimen.d_14dp).value.sp,
                overflow = TextOverflow.Visible,
                maxLines = 1,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Proportional,
                        trim = LineHeightStyle.Trim.Both,
                    ),
                ),
            )
        }
    }
}

/**
 * When consume is false the modifier is returned unchanged. When true, an empty click handler with
 * no indication takes taps so they do not reach the clickable parent.
 */
@Composable
private fun Modifier.consumeClickWhen(consume: Boolean): Modifier {
    if (!consume) return this
    return clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {},
    )
}

/**
 * When visible, fades the bottom band of the content to transparent. The offscreen layer makes
 * DstIn blend against this layer's own pixels rather than whatever is drawn behind.
 */
private fun Modifier.edgeTransparentBottom(
    visible: Boolean,
    height: Dp,
): Modifier {
    if (!visible) return this
    return graphicsLayer {
        compositingStrategy = CompositingStrategy.Offscreen
    }.drawWithCache {
        // Converts dp to pixels: 23dp at density 2.75 is 63.25px. The result is capped at the
        // layer height, and no brush is built when it comes to zero.
        val histHeightPx = density * height.value
        val visibleBottomPx = histHeightPx.coerceIn(0f, size.height)
        val fadeBrush = if (visibleBottomPx > 0f) {
            Brush.verticalGradient(
                0.00f to Color.White,
                1.00f to Color.Transparent,
                startY = size.height - visibleBottomPx,
                endY = size.height,
            )
        } else {
            null
        }
        onDrawWithContent {
            drawContent()
            if (fadeBrush != null) {
                // DstIn multiplies the content's alpha by the gradient's alpha over the bottom
                // band. The alpha is 1 at the band's top edge and 0 at the bottom edge.
                drawRect(
                    brush = fadeBrush,
                    topLeft = Offset(0f, size.height - visibleBottomPx),
                    size = Size(size.width, visibleBottomPx),
                    blendMode = BlendMode.DstIn,
                )
            }
        }
    }
}

private const val CONTROL_VIEW_SCROLL_TAG = "ControlViewScroll"
private const val CONTROL_VIEW_EXECUTION_TAG = "ControlViewExecution"

/**
 * True for the plain state-icon type and for both group-selectable types.
 */
internal fun AgentUiComponent.shouldPassActionState(): Boolean =
    type == "state_icon_component" || isGroupSelectable()

/**
 * Gates isSelected in the item models: a component with state 1 of any other type is never shown
 * as selected.
 */
private fun AgentUiComponent.isGroupSelectable(): Boolean =
    type == "state_icon_component_default" || type == "orchestration_component"

/**
 * True only for exactly two fixed identifiers; any other string returns false.
 */
internal fun String.shouldShowActionStopTip(): Boolean =
    this == "com.boosterobotics.default" || this == "com.boosterobotics.soccer"

private const val ACTION_PANEL_INITIAL_SHOW_DELAY_MILLIS = 150L

private const val ACTION_STOP_TIP_SHOWN_KEY = "action_stop_tip_shown"

/**
 * Returns null unless state is 1 and the ring has a total running time above zero. A missing
 * elapsed time counts as 0 and a negative one is clamped to 0; for example, total 5000 with
 * elapsed -20 gives elapsed 0 of 5000. The total itself is passed through unchanged.
 */
private fun AgentUiComponent.executingProgressState(): ActionExecutingProgressUiState? {
    if (state != 1) return null
    val totalRunningTimeMs = selectionRing?.totalRunningTimeMs ?: return null
    if (totalRunningTimeMs <= 0L) return null
    val elapsedTimeMs = selectionRing?.elapsedTimeMs ?: 0L
    return ActionExecutingProgressUiState(
        actionComponentId = id,
        elapsedTimeMs = elapsedTimeMs.coerceAtLeast(0L),
        totalRunningTimeMs = totalRunningTimeMs,
    )
}
