/*
 * Renders a two-column grid store of agents: StoreScreen passes the navigation args to
 * StoreViewModel.init, collects its uiState and draws one StoreItemCard per item, with
 * StoreLoadingCard placeholders while a further page loads. Each card's action button reflects the
 * state StoreViewModel.resolveActionState derives for that item, and its clicks go to
 * onActionClick, which is given a callback that closes the page with the agent id. TrackLoadMore
 * watches the grid's scroll position and calls loadNextPage once the last item is visible, unless
 * a load is running or the end was reached. Card taps only send a tracking event.
 */
package com.quameza.kmp.internal.feature.store.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.agent_store_title
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_continue
import com.quameza.booster_kmp.booster_kmp.generated.resources.go_to_use
import com.quameza.booster_kmp.booster_kmp.generated.resources.icon_back
import com.quameza.booster_kmp.booster_kmp.generated.resources.install
import com.quameza.booster_kmp.booster_kmp.generated.resources.upgrade
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.feature.store.model.StoreActionState
import com.quameza.kmp.internal.feature.store.model.StoreItem
import com.quameza.kmp.internal.feature.store.model.isPausedInstallState
import com.quameza.kmp.internal.navigation.KmpPageCloseReason
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * Fixed 68x30dp pill whose content follows the action state: one label each for Install, Upgrade
 * and Use, or a fill bar with a percentage or continue label while progress is reported. The
 * ripple is turned off (indication = null), so a tap gives no visual feedback beyond the caller's
 * state change.
 */
@Composable
private fun StoreActionButton(state: StoreActionState, onClick: () -> Unit) {
    val model: StoreViewModel = koinViewModel()
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = Modifier.size(68.dp, 30.dp)
            .clip(shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .border(1.dp, StoreScreenColors.buttonBorder, shape)
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            StoreActionState.Install -> Text(stringResource(Res.string.install), color = StoreScreenColors.buttonText, fontSize = 14.sp, fontWeight = FontWeight.W600, lineHeight = 14.sp)
            StoreActionState.Upgrade -> Text(stringResource(Res.string.upgrade), color = StoreScreenColors.buttonText, fontSize = 14.sp, fontWeight = FontWeight.W600, lineHeight = 14.sp)
            StoreActionState.Use -> Text(stringResource(Res.string.go_to_use), color = StoreScreenColors.buttonText, fontSize = 14.sp, fontWeight = FontWeight.W600, lineHeight = 14.sp)
            is StoreActionState.Progress -> {
                // The fill grows from the left edge by progress out of 100, e.g. progress 40 gives
                // fillMaxWidth(0.4f), so 40% of the 68dp width is tinted behind the text.
                Box(
                    modifier = Modifier.align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .fillMaxWidth(state.progress / 100f)
                        .background(StoreScreenColors.progressButtonBackground),
                )
                // A paused install keeps its partial fill but swaps the percentage for the
                // continue label, inviting the user to resume.
                if (isPausedInstallState(state.state)) {
                    Text(stringResource(Res.string.go_continue), color = StoreScreenColors.progressButtonText, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp)
                } else {
                    Text("${state.progress}%", color = StoreScreenColors.progressButtonText, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp)
                }
            }
        }
    }
}

/**
 * Shows the agent icon loaded asynchronously from item.icon, cropped to a 56dp rounded square; the
 * white backdrop is what shows before the image arrives or if it has transparent areas.
 */
@Composable
private fun StoreIcon(item: StoreItem) {
    Box(
        modifier = Modifier.size(56.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = item.icon,
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(14.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Card of fixed 88dp height built from two stacked layers: a shadow layer and the content layer
 * with icon, name, brief description and action button. The whole card and the button take
 * separate click handlers, so a tap on the button triggers only onAction.
 */
@Composable
private fun StoreItemCard(item: StoreItem, state: StoreActionState, onClick: () -> Unit, onAction: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = Modifier.fillMaxWidth().height(88.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so it sits underneath; shifted 2dp down, this translucent copy of the card
        // shape peeks out below the content layer as a soft shadow.
        Box(
            modifier = Modifier.matchParentSize()
                .offset(y = 2.dp)
                .clip(shape)
                .background(StoreScreenColors.cardShadow.copy(alpha = 0.24f))
                .alpha(0.53f),
        )
        Box(
            modifier = Modifier.matchParentSize()
                .clip(shape)
                .background(StoreScreenColors.cardBackground)
                .gradientBorder(
                    shape = RoundedCornerShape(16.dp),
                    borderWidth = 1.dp,
                    colors = listOf(
                        StoreScreenColors.borderStart,
                        StoreScreenColors.borderEnd,
                    ),
                ),
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                StoreIcon(item)
                Spacer(Modifier.size(8.dp))
                // Weight 1f lets the text column take whatever width the icon and button leave, so
                // long names and descriptions are cut to one ellipsized line instead of pushing
                // the button off the card.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                    Text(
                        text = item.name,
                        color = StoreScreenColors.title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = item.briefDesc,
                        color = StoreScreenColors.subtitle,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                }
                Spacer(Modifier.size(16.dp))
                StoreActionButton(state, onAction)
            }
        }
    }
}

/**
 * Placeholder with the same 88dp height, shape, shadow and gradient border as StoreItemCard but no
 * content, so grid rows keep their size while more items load.
 */
@Composable
internal fun StoreLoadingCard() {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = Modifier.fillMaxWidth().height(88.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier.matchParentSize()
                .offset(y = 4.dp)
                .clip(shape)
                .background(StoreScreenColors.cardShadow.copy(alpha = 0.16f))
                .alpha(0.53f),
        )
        Box(
            modifier = Modifier.matchParentSize()
                .clip(shape)
                .background(Color.White.copy(alpha = 0.72f))
                .gradientBorder(
                    shape = shape,
                    borderWidth = 1.dp,
                    colors = listOf(StoreScreenColors.borderStart, StoreScreenColors.borderEnd),
                ),
        )
    }
}

/**
 * Entry composable for the store page; args supplies the robot and agent list handed to the view
 * model, and navigator is used both for the back button and for closing with a selected agent.
 */
@Composable
fun StoreScreen(
    host: KmpNavigationHost,
    navigator: KmpPageNavigator,
    args: AgentStorePageArgs,
) {
    val model: StoreViewModel = koinViewModel()
    // The init call runs once per distinct robotIp/agents pair; a recomposition with the same
    // values does not reload the store.
    LaunchedEffect(args.robotIp, args.agents) {
        model.init(args.robotIp, args.robotModel, args.agents)
    }
    // Lifecycle-aware collection stops observing uiState while the screen is not at least started.
    val state by model.uiState.collectAsStateWithLifecycle()

    val gridState = rememberLazyGridState()
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // The tracking service is fetched directly from the global Koin container rather than injected
    // through the composable's parameters.
    val track = GlobalContext.get().get<TrackService>()
    // Load more when near the end
    TrackLoadMore(gridState, state.items.size, state.isLoadingMore, state.endReached, model::loadNextPage)

    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        StoreScreenColors.pageGradientStart,
                        StoreScreenColors.pageGradientEnd,
                    ),
                ),
            ),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            topBar = {
                Row(
                    modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Back closes the page with the BACK reason, unlike the Use action, which
                    // closes with COMPLETED and an agent id.
                    IconButton(
                        onClick = { navigator.close(closeReason = KmpPageCloseReason.BACK) },
                        modifier = Modifier.size(24.dp),
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.icon_back),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color(0xFF623200),
                        )
                    }
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(Res.string.agent_store_title),
                        color = StoreScreenColors.headerText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            },
        ) { innerPadding ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                state = gridState,
                modifier = Modifier.fillMaxSize().padding(
                    start = maxOf(
                        innerPadding.calculateStartPadding(androidx.compose.ui.unit.LayoutDirection.Ltr),
                        40.dp
                    ),
                    top = innerPadding.calculateTopPadding(),
                    end = maxOf(
                        innerPadding.calculateEndPadding(androidx.compose.ui.unit.LayoutDirection.Ltr),
                        40.dp
                    ),
                    bottom = innerPadding.calculateBottomPadding()
                ),
                contentPadding = PaddingValues(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // agentId is the lazy key, so it must be unique within state.items; it also lets
                // cards keep their position and remembered state when pages are appended.
                items(state.items, key = { it.agentId }) { item ->
                    Box {
                        // resolveActionState is evaluated for every visible item on each
                        // recomposition, so button labels and progress update whenever the view
                        // model's state changes.
                        StoreItemCard(
                            item = item,
                            state = model.resolveActionState(item),
                            onClick = {
                                track.track(TrackingEventType.BUTTON_CLICK, "kmpAgentStoreItem", mapOf("agent_id" to item.agentId, "action" to "tap", "name" to item.name))
                            },
                            // "Use" closes the store with the agent id, which the agent manager switches to.
                            onAction = { model.onActionClick(item) { navigator.close(item.agentId, KmpPageCloseReason.COMPLETED) } }
                        )
                    }
                }
                // Two placeholders fill exactly one row of the two-column grid, appended after the
                // real items while a page load is running.
                if (state.isLoadingMore) {
                    items(2) { StoreLoadingCard() }
                }
            }
        }
    }
}

/**
 * Triggers pagination from scroll position. The effect restarts whenever the item count or loading
 * flags change, so the lambda always checks the current isLoadingMore and endReached values, and
 * the fresh snapshotFlow re-evaluates the position right after a page arrives.
 */
@Composable
private fun TrackLoadMore(gridState: LazyGridState, itemCount: Int, isLoadingMore: Boolean, endReached: Boolean, onLoadMore: () -> Unit) {
    LaunchedEffect(gridState, itemCount, isLoadingMore, endReached) {
        snapshotFlow {
            // With no visible items the index falls back to -1, which can never reach itemCount -
            // 1 for a non-empty list.
            val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Near the end means the last real item is on screen: with 10 items, a last visible
            // index of 9 gives true. Because the loading cards sit at indices 10 and 11, they also
            // count as true, and the itemCount > 0 guard keeps an empty list from requesting
            // pages.
            lastVisible >= itemCount - 1 && itemCount > 0
        }.collect { nearEnd ->
            if (nearEnd && !isLoadingMore && !endReached) onLoadMore()
        }
    }
}

/**
 * Draws the border with a left-to-right gradient across the given colors, following the rounded
 * shape so it lines up with the clipped card background.
 */
private fun Modifier.gradientBorder(shape: RoundedCornerShape, borderWidth: Dp, colors: List<Color>): Modifier {
    return this.border(borderWidth, Brush.horizontalGradient(colors), shape)
}
