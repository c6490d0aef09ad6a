/*
 * Draws the agent-switching screen in Compose: a top bar, a six-column grid of installed,
 * installing and explore-more cells, a touch shield while a switch runs, a long-press popup menu
 * and a shortcut picker dialog. AgentManagerScreenContent receives the switch, popup and progress
 * state from its caller and packs what the cells need into one AgentGridState. agentGridItems and
 * AgentGridItem route each AgentItem to its cell composable. Every popup entry first clears the
 * popup through onPopupStateChange(null) and then runs its action. Installing cells show progress
 * by stacking offscreen canvases that erase parts of a dark overlay with BlendMode.Clear.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.quameza.boosterpilot.ui.component.AnchorAlignedLightPopupMenu
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.ui.component.LightPopupMenuEntry
import com.quameza.kmp.internal.feature.store.model.isPausedState
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.loadImg
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.bumptech.glide.Glide
import kotlin.ranges.coerceIn
import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.robot.findRobotModel
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.navigation.KmpPageResult
import com.quameza.kmp.internal.util.RobotType

private fun installedDisposeEffect(onUnsubscribe: (AppAgent) -> Unit, agent: AppAgent, scope: DisposableEffectScope): DisposableEffectResult =
    scope.onDispose { onUnsubscribe(agent) }

private fun onPositioned1(onGloballyPositioned: MutableState<LayoutCoordinates?>, it: LayoutCoordinates) {
    onGloballyPositioned.writePosition2(it)
}

private fun createTransparentView(context: Context) = View(context).apply { setBackgroundColor(android.graphics.Color.TRANSPARENT) }

private fun onBackdropClick(onBackdropClick: (String, View) -> Unit, agent: AppAgent, view: View) = onBackdropClick(agent.id, view)

private fun onPositioned2(onGloballyPositioned: MutableState<LayoutCoordinates?>, it: LayoutCoordinates) {
    onGloballyPositioned.writePosition1(it)
}

private fun createIconImageView(context: Context) = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }

private fun bindIconImage(context: Context, agent: AppAgent, imageView: ImageView) {
    imageView.loadImg(
        context,
        AgentResource(
            ip = agent.ip,
            agentId = agent.id,
            resourcePath = agent.logoResourcePath,
            version = agent.version,
            installTime = agent.installTime,
            updateTime = agent.updateTime
        ),
        R.drawable.ic_agent_logo
    )
}

private fun onPositioned3(agentImageBoundsInRoot: MutableState<LayoutCoordinates?>, it: LayoutCoordinates) {
    agentImageBoundsInRoot.writePosition3(it)
}

private fun MutableState<LayoutCoordinates?>.readPosition1(): LayoutCoordinates? = value

private fun MutableState<LayoutCoordinates?>.writePosition1(coordinates: LayoutCoordinates?) {
    value = coordinates
}

private fun MutableState<LayoutCoordinates?>.readPosition2(): LayoutCoordinates? = value

private fun MutableState<LayoutCoordinates?>.writePosition2(coordinates: LayoutCoordinates?) {
    value = coordinates
}

private fun MutableState<LayoutCoordinates?>.readPosition3(): LayoutCoordinates? = value

private fun MutableState<LayoutCoordinates?>.writePosition3(coordinates: LayoutCoordinates?) {
    value = coordinates
}

/** Composable 区域使用：渲染安装中状态项。 */
@Composable
private fun AgentInstallingComposeItem(
    agent: AgentItem.InstallingAgent,
    progressPercent: Int,
    onDeleteClick: () -> Unit
) {
    // The angle is the part still to install, not the part done. At 25% it is 360 × 0.75 = 270
    // degrees of dark. Input is clamped first, so 150 gives 0 degrees and -5 gives a full 360.
    val progressAngle = 360f * (1f - progressPercent.coerceIn(0, 100) / 100f)
    val progressColor = colorResource(R.color.black_alpha_80)
    val colorTransparent = colorResource(R.color.transparent)
    val cellHeight = dimensionResource(AgentGridDimens.cellHeight)
    val cellPadTop = dimensionResource(AgentGridDimens.cellPadTop)
    val iconBgSize = dimensionResource(AgentGridDimens.iconBgSize)
    val iconSize = dimensionResource(AgentGridDimens.iconSize)
    val iconCorner = dimensionResource(AgentGridDimens.iconCorner)
    val installingHoleSize = dimensionResource(AgentGridDimens.installingHoleSize)
    val installingPausedHoleSize = dimensionResource(AgentGridDimens.installingPausedHoleSize)
    val installingPausedRectCornerRadius = dimensionResource(AgentGridDimens.installingPausedRectCornerRadius)
    val installingPausedRectWidth = dimensionResource(AgentGridDimens.installingPausedRectWidth)
    val installingPausedRectHeight = dimensionResource(AgentGridDimens.installingPausedRectHeight)
    val installingPausedRectXOffset = dimensionResource(AgentGridDimens.installingPausedRectXOffset)
    val installingProgressCircleSize = dimensionResource(AgentGridDimens.installingProgressCircleSize)
    val nameAreaTop = dimensionResource(AgentGridDimens.nameAreaTop)
    // Remembered so the same source survives recomposition. It is passed with indication = null,
    // so tapping the icon shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellHeight)
            .padding(top = cellPadTop),
        contentAlignment = Alignment.TopStart
    ) {
        // Children draw in declaration order, so the image is at the bottom, the rounded mask with
        // its hole is above it, and the progress disc is on top. All three are centred by
        // contentAlignment.
        Box(
            modifier = Modifier
                .size(iconBgSize)
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.Center
        ) {
            // 图标位
            AndroidView(
                factory = { ctx ->
                    android.widget.ImageView(ctx).apply {
                        // CENTER_CROP fills the square icon, and the clip modifier then rounds its
                        // corners to iconCorner.
                        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                    }
                },
                modifier = Modifier
                    .size(iconSize)
                    .clip(RoundedCornerShape(iconCorner))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onDeleteClick
                    ),
                update = { imageView -> bindInstallingImage(agent, imageView) }
            )
            // 带圆孔的遮罩
            Canvas(
                modifier = Modifier
                    .size(iconSize)
                    .graphicsLayer { setLayerCompositing(this) }
                    .clip(RoundedCornerShape(iconCorner))
            ) {
                // The mask darkens the whole icon in progressColor except a central circle
                // installingHoleSize wide. The progress disc canvas then draws inside that hole.
                drawInstallingRing(
                    this,
                    progressColor,
                    iconCorner,
                    colorTransparent,
                    installingHoleSize
                )
            }
            // This canvas is only installingProgressCircleSize wide and is centred by the parent
            // Box. Its own offscreen layer lets the paused-state Clear rectangles erase only this
            // disc and not the icon beneath.
            Canvas(
                modifier = Modifier
                    .size(installingProgressCircleSize)
                    .graphicsLayer { setLayerCompositing(this) }
            ) {
                drawInstallingProgress(
                    progressAngle,
                    progressColor,
                    agent,
                    installingPausedHoleSize,
                    installingPausedRectWidth,
                    installingPausedRectHeight,
                    installingPausedRectCornerRadius,
                    installingPausedRectXOffset,
                    this
                )
            }
        }
        // The name column is not placed after the icon box. It overlaps the same parent and is
        // pushed down by nameAreaTop from the cell's top padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = nameAreaTop),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Long names are cut to one line with an ellipsis, and the horizontal padding keeps
            // them inside the cell.
            Text(
                text = agent.agentName,
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.d_5dp)),
                style = agentGridInstalledNameTextStyle(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/** 提供 AgentInstallingComposeItem 使用的绑定逻辑。 */
private fun bindInstallingImage(agent: AgentItem.InstallingAgent, imageView: android.widget.ImageView) {
    // Both null and "" fall back to the bundled default drawable. update runs again on
    // recomposition, so a changed bitmapUrl is loaded into the same ImageView.
    if (!agent.bitmapUrl.isNullOrEmpty()) {
        Glide.with(imageView).load(agent.bitmapUrl).into(imageView)
    } else {
        imageView.setImageResource(R.drawable.ic_agent_default)
    }
}

/** 提供 AgentInstallingComposeItem 使用的图层合成设置。 */
private fun setLayerCompositing(scope: GraphicsLayerScope) {
    // With an offscreen layer, BlendMode.Clear erases pixels only inside this layer. Without it,
    // the cleared shapes would cut through to whatever was drawn below, including the icon.
    scope.compositingStrategy = CompositingStrategy.Offscreen
}

/** Compose 图形绘制逻辑。 */
private fun drawInstallingRing(
    scope: DrawScope,
    progressColor: Color,
    iconCorner: Dp,
    colorTransparent: Color,
    installingHoleSize: Dp
) {
    // The corner radius Dp is turned into pixels with the draw scope's density. This keeps the
    // mask corners matched to the clip on the icon.
    val w = scope.run { iconCorner.toPx() }
    // With no size given, the rounded rectangle fills the whole canvas, which is iconSize square.
    scope.drawRoundRect(progressColor, cornerRadius = CornerRadius(w, w))
    // installingHoleSize is a diameter, so it is halved for the radius.
    val circleRadiusPx = scope.run { installingHoleSize.toPx() } / 2
    // 用 Clear 混合模式在遮罩中央挖出圆孔
    scope.drawCircle(
        color = colorTransparent,
        radius = circleRadiusPx,
        center = Offset(scope.center.x, scope.center.y),
        blendMode = BlendMode.Clear
    )
}

// 网格里每个 Agent 卡片，以 id 作为 key
private fun LazyGridScope.agentGridItems(
    items: List<AgentItem>,
    state: AgentGridState,
) {
    // Lazy grids require unique keys, so every AgentItem id in the list must differ. Stable keys
    // also keep each cell's remembered state attached to its agent when the list reorders.
    items(
        items = items,
        key = { item: AgentItem -> item.id }
    ) { item ->
        AgentGridItem(item, state)
    }
}

/**
 * What every grid cell reads from the screen: the switch in progress, the open popup and the
 * callbacks that open menus or start a switch.
 */
private class AgentGridState(
    val model: AgentManagerViewModel,
    val robotType: RobotType,
    val isAgentSwitching: Boolean,
    val switchingAgentId: String?,
    val pendingFinishAfterSwitch: Boolean,
    val switchTargetAgentId: String?,
    val popupAgentId: String?,
    val exploreMenuOpen: Boolean,
    val bounceOffsetPx: Float,
    val progressUpdates: Map<String, Int?>,
    val revealAnchors: SnapshotStateMap<String, View>,
    val onPopupStateChange: (AgentGridPopupMenuState?) -> Unit,
)

// One cell: installed agents switch on tap and open their menu on long press, installing agents
// pause or resume, and the explore-more cell opens the install menu.
@Composable
private fun AgentGridItem(item: AgentItem, state: AgentGridState) {
    /**
     * The when branches cover the three AgentItem variants this screen shows, and each variant
     * gets its own cell composable.
     */
    when (item) {
        is AgentItem.InstalledAgent -> {
            val agent = item.appAgent
            // Only the cell whose id equals switchingAgentId bounces during a switch. It gets
            // bounceOffsetPx as its motion progress, and every other cell gets 0.
            val isSwitchingThis = state.isAgentSwitching && state.switchingAgentId == agent.id
            // Active ring rule: normally the active agent shows it. While a switch runs and no
            // finish is pending, no cell shows it. Once a finish is pending, only
            // switchTargetAgentId shows it. Taps are ignored during a switch. Long press anchors
            // on the icon background, else the icon, else Rect.Zero, and passes that rect for both
            // icon bounds.
            AgentInstalledComposeItem(
                agent = agent,
                type = state.robotType,
                // The tile under an open popup is hidden; the popup draws its replica instead.
                isDimmed = state.popupAgentId == agent.id,
                showActiveRing = (agent.isActive && !state.pendingFinishAfterSwitch && !state.isAgentSwitching) ||
                    (state.pendingFinishAfterSwitch && state.switchTargetAgentId == agent.id),
                onNativeViewAttached = { view, a -> state.revealAnchors[a.id] = view },
                onNativeViewDetached = { a -> state.revealAnchors.remove(a.id) },
                onAgentClick = { if (!state.isAgentSwitching) state.model.agentClicked(agent) },
                onAgentLongPress = { icon, iconBg, label ->
                    val stack = iconBg ?: icon ?: Rect.Zero
                    state.onPopupStateChange(
                        AgentGridPopupMenuState.InstalledAgent(agent, stack, stack, label ?: Rect.Zero)
                    )
                },
                longPressEnabled = !state.isAgentSwitching,
                motionTarget = if (isSwitchingThis) AgentGridIconMotion.Bouncing else AgentGridIconMotion.None,
                motionProgress = if (isSwitchingThis) state.bounceOffsetPx else 0f,
            )
        }

        is AgentItem.InstallingAgent -> AgentInstallingComposeItem(
            agent = item,
            progressPercent = state.progressUpdates[item.jobId] ?: item.progress,
            onDeleteClick = { state.model.onActionClick(item, state.robotType.findRobotModel()) },
        )

        is AgentItem.StartInstallAgent -> AgentStartInstallComposeItem(
            isDragging = state.exploreMenuOpen,
            onShowAddAgentMenu = { _, iconMenu, nameMenu ->
                state.onPopupStateChange(AgentGridPopupMenuState.ExploreMore(iconMenu, iconMenu, nameMenu))
            },
        )
    }
}

/** Paused installs show a dark disc with a pause sign cut out; running ones the dark part still to go. */
private fun drawInstallingProgress(
    progressAngle: Float,
    progressColor: Color,
    agent: AgentItem.InstallingAgent,
    pausedHoleSize: Dp,
    rectWidth: Dp,
    rectHeight: Dp,
    rectCornerRadius: Dp,
    rectXOffset: Dp,
    scope: DrawScope,
) = with(scope) {
    // The paused check runs on every redraw, so a pause or resume swaps between the disc-with-bars
    // and the wedge.
    if (isPausedState(agent.state)) {
        // The paused disc is pausedHoleSize across, centred in this canvas.
        drawCircle(progressColor, radius = pausedHoleSize.toPx() / 2)
        val w = rectWidth.toPx()
        val h = rectHeight.toPx()
        val r = rectCornerRadius.toPx()
        val dx = rectXOffset.toPx()
        // The two left edges sit at center ∓ dx − w/2, so the bars are centred dx to each side.
        // With center 20, dx 3 and w 2, they span 16–18 and 22–24, leaving a gap of 2·dx − w = 4.
        for (x in listOf(center.x - dx - w / 2, center.x + dx - w / 2)) {
            // Clear erases the bar shapes from the disc already drawn on this offscreen layer,
            // leaving transparent pause bars.
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(x, center.y - h / 2),
                size = Size(w, h),
                cornerRadius = CornerRadius(r, r),
                blendMode = BlendMode.Clear,
            )
        }
    } else {
        // The part already installed is clear, from 12 o'clock clockwise; the rest stays dark.
        drawArc(progressColor, startAngle = 270f - progressAngle, sweepAngle = progressAngle, useCenter = true)
    }
}

/**
 * The action runs before the tracking call. The event carries a page label and a button_name
 * property for the file-install entry.
 */
private fun onFolderInstallClick(onFolderInstall: () -> Unit, trackService: TrackService) {
    onFolderInstall()
    // The event is sent as BUTTON_CLICK with the same page label the store entry uses.
    trackService.track(
        TrackingEventType.BUTTON_CLICK,
        "\u5207\u6362 Agent \u9875",
        mapOf("button_name" to "\u4ece\u6587\u4ef6\u5939\u5b89\u88c5")
    )
}

private fun onAgentStoreClick(
    activity: Activity?,
    model: AgentManagerViewModel,
    router: KmpPageRouter,
    trackService: TrackService,
    robotType: State<RobotType>,
    agents: State<List<AppAgent>>,
) {
    // Without an activity nothing opens and no event is tracked.
    if (activity != null) {
        // A new navigation host is built from the activity on each click.
        val host = KmpNavigationHost(activity)
        // The State arguments are read here at click time, so the store gets the current robot
        // model and installed agents even if the menu lambda was built earlier.
        router.openAgentStore(
            AgentStorePageArgs(
                model.getAgentIp(),
                robotType.value.findRobotModel(),
                agents.value.map { it.toKmpAgent() }
            ),
            host
        ) { result -> onAgentStoreResult(model, result) }
        // Tracking happens only after the store has been asked to open, and only on the non-null
        // activity path.
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "\u5207\u6362 Agent \u9875",
            mapOf("button_name" to "\u4ece Agent Store \u5b89\u88c5")
        )
    }
}

// 商店页返回的结果是 Agent id，找到对应的 Agent 后当作一次点击
private fun onAgentStoreResult(model: AgentManagerViewModel, result: KmpPageResult) {
    // A null or blank result means no agent was chosen, and nothing happens.
    if (!result.resultJson.isNullOrBlank()) {
        val agentId = result.resultJson
        // The id is looked up in the view model's current list. If no agent matches, the result is
        // dropped without any message.
        val agent = model.agentsViewData.value.firstOrNull { it.id == agentId }
        if (agent != null) {
            model.agentClicked(agent)
        }
    }
}

private fun selectInstalledAgent(
    menuState: AgentGridPopupMenuState,
    selectedAgent: MutableState<AppAgent?>,
) {
    // Precondition: the menu state must be InstalledAgent, or the cast throws ClassCastException.
    // Setting the agent opens the shortcut picker.
    selectedAgent.value = (menuState as AgentGridPopupMenuState.InstalledAgent).agent
}

private fun uninstallInstalledAgent(model: AgentManagerViewModel, menuState: AgentGridPopupMenuState) {
    // This has the same InstalledAgent precondition as above. It is reached only from the
    // confirmation dialog's positive button.
    model.uninstallClicked((menuState as AgentGridPopupMenuState.InstalledAgent).agent)
}

private fun dismissPopupMenu(popupMenuState: MutableState<AgentGridPopupMenuState?>) {
    // Null is the closed state. The popup block renders only while this value is non-null.
    popupMenuState.value = null
}

private fun clearSelectedAgent(selectedAgent: MutableState<AppAgent?>) {
    // The picker is shown only while this holds an agent, so clearing it closes the picker.
    selectedAgent.value = null
}

@Composable
private fun BoxScope.AgentPopupHighlight(
    menuState: AgentGridPopupMenuState,
    isSwitching: Boolean,
    isShortcutEditing: MutableState<Boolean>,
    shortcutAgentId: MutableState<String>,
    onDismissPopup: () -> Unit,
    offset: Offset,
) {
    // 当前激活的 Agent（不在切换中），或正在编辑快捷键的 Agent 需要高亮
    val isHighlighted = menuState is AgentGridPopupMenuState.InstalledAgent &&
        (menuState.agent.isActive && !isSwitching ||
            isShortcutEditing.value && shortcutAgentId.value == menuState.agent.id)
    // && binds tighter than ||, so highlighting happens when the agent is active and no switch
    // runs, or when its shortcut is being edited. ExploreMore popups are never highlighted.
    AgentGridPopupHighlightReplica(menuState, offset, onDismissPopup, isHighlighted)
}

// 快捷键第三段（按键本身）已被其他 Agent 占用时拒绝设置
private fun onShortCutReceived(agent: AppAgent, model: AgentManagerViewModel, shortcut: String): Boolean {
    // Only the third "+"-separated part is compared. For "A+B+X" it is "X". With fewer than three
    // parts the key is null, and the taken-key check is skipped.
    val newKey = shortcut.split("+").getOrNull(2)?.trim()
    val oldKey = agent.shortcut.split("+").getOrNull(2)?.trim()
    // Keeping the agent's own current key is allowed even though usedShortCuts contains it. Any
    // other taken key shows a toast and returns false.
    if (!newKey.isNullOrEmpty() && newKey != oldKey && model.usedShortCuts.contains(newKey)) {
        CommonToast.show(R.string.shortcut_exhausted)
        return false
    }
    // The shortcut is stored only after it passes the check, and true tells the picker it was
    // accepted.
    model.onNewShortCut(agent, shortcut)
    return true
}

@Composable
fun AgentManagerComposeTopBar(onBack: () -> Unit) {
    // The bar is 48dp tall, and its 32dp row sits at the bottom, leaving 16dp above the close icon
    // and title.
    val topBarHeight = dimensionResource(R.dimen.d_48dp)
    val rowHeight = dimensionResource(R.dimen.d_32dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(topBarHeight)
            .padding(start = dimensionResource(R.dimen.d_24dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close icon is the only back control in the bar. Tapping it calls onBack, with
            // the default ripple.
            Image(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier
                    .size(dimensionResource(R.dimen.d_24dp))
                    .clickable(onClick = { onBack() })
            )
            Text(
                text = stringResource(R.string.switch_agent),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.d_2dp)),
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.d_16dp).value.sp
            )
        }
    }
}

/**
 * Body of [AgentManagerComposeRoute]: the top bar, the agent grid, a touch shield while a switch
 * runs, the long-press menu with its highlighted tile, and the shortcut picker.
 */
@Composable
internal fun AgentManagerScreenContent(
    isAgentSwitching: Boolean,
    activity: Activity?,
    displayItems: List<AgentItem>,
    switchingAgentId: String?,
    agentSwitchState: AgentManagerViewModel.AgentSwitchState,
    isSwitchOverlayVisible: Boolean,
    robotType: RobotType,
    popupAgentId: String?,
    contentBounceY: Animatable<Float, AnimationVector1D>,
    model: AgentManagerViewModel,
    progressUpdates: Map<String, Int?>,
    showAddAgentsBottomSheet: Boolean,
    pendingFinishAfterSwitch: Boolean,
    onPendingFinishAfterSwitchChange: (Boolean) -> Unit,
    switchTargetAgentId: String?,
    onSwitchTargetAgentIdChange: (String?) -> Unit,
    revealAnchors: SnapshotStateMap<String, View>,
    popupState: AgentGridPopupMenuState?,
    onPopupStateChange: (AgentGridPopupMenuState?) -> Unit,
    onClose: () -> Unit,
    trackService: TrackService,
    agents: List<AppAgent>,
    pageRouter: KmpPageRouter,
    showAgentInfoPopup: Boolean?,
    onShowAgentInfoPopupChange: (Boolean?) -> Unit,
) {
    // The agent whose shortcut is being edited; the picker is shown while it is set.
    val shortcutAgent = remember { mutableStateOf<AppAgent?>(null) }
    // Set together with shortcutAgent when the shortcut entry is chosen and cleared together on
    // dismiss. It only drives the popup highlight.
    val isShortcutEditing = remember { mutableStateOf(false) }
    // The empty string means no agent is being edited. It is compared against agent ids for the
    // highlight.
    val shortcutAgentId = remember { mutableStateOf("") }
    // The store click reads these State objects, so it sees the robot type and agent list from the
    // latest composition.
    val robotTypeState = rememberUpdatedState(robotType)
    val agentsState = rememberUpdatedState(agents)
    // A new state object is built on each recomposition. It reads contentBounceY.value during
    // composition, so every animation frame recomposes the grid.
    val gridState = AgentGridState(
        model = model,
        robotType = robotType,
        isAgentSwitching = isAgentSwitching,
        switchingAgentId = switchingAgentId,
        pendingFinishAfterSwitch = pendingFinishAfterSwitch,
        switchTargetAgentId = switchTargetAgentId,
        popupAgentId = popupAgentId,
        exploreMenuOpen = showAddAgentsBottomSheet,
        bounceOffsetPx = contentBounceY.value,
        progressUpdates = progressUpdates,
        revealAnchors = revealAnchors,
        onPopupStateChange = onPopupStateChange,
    )
    // Box children stack in order: background, then grid, then touch shield, then popup, then
    // shortcut picker. Later layers sit above and receive touches first.
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the background to the full screen, ignoring its aspect ratio.
        Image(
            painter = painterResource(R.drawable.bg_agent_manager_activity),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // The top bar keeps its fixed height, and the grid gets the rest through weight(1f).
        Column(modifier = Modifier.fillMaxSize()) {
            AgentManagerComposeTopBar(onBack = onClose)
            // Six fixed columns with no spacing, so cell width is the screen width minus 52dp of
            // side padding, divided by six.
            LazyVerticalGrid(
                columns = GridCells.Fixed(6),
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.d_26dp)),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Every cell reads the same gridState, so a switch or popup change reaches all
                // cells in one recomposition.
                agentGridItems(displayItems, gridState)
            }
        }

        // While a switch runs, a full-screen layer above the grid swallows every touch.
        if (isSwitchOverlayVisible) {
            // The empty onClick consumes taps, and indication = null hides feedback. Cells below
            // cannot be tapped or long-pressed while the shield is visible.
            Box(
                modifier = Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
            )
        }

        // The entry list is rebuilt from the popup variant each time the popup composes.
        if (popupState != null) {
            // Both non-destructive entries share this text colour. Remove uses the alert colour
            // instead.
            val textColor = colorResource(R.color.popup_menu_light_text)
            val entries = when (popupState) {
                is AgentGridPopupMenuState.ExploreMore -> buildList {
                    add(
                        LightPopupMenuEntry(
                            stringResource(R.string.install_agent_from_file),
                            painterResource(R.drawable.ic_agent_install_from_file),
                            textColor,
                            {
                                // The popup is closed before the file picker starts, so it never
                                // stays open behind the picker.
                                onPopupStateChange(null)
                                onFolderInstallClick({ model.startFilePicker() }, trackService)
                            },
                        )
                    )
                    // The store is never offered on T1_7DOF robots, otherwise only when the robot
                    // firmware supports it.
                    if (robotType != RobotType.T1_7DOF && model.shouldShowAgentStore()) {
                        add(
                            LightPopupMenuEntry(
                                stringResource(R.string.install_agent_from_store),
                                painterResource(R.drawable.ic_agent_install_from_store),
                                textColor,
                                {
                                    // This closes the popup first, then opens the store. Store
                                    // results come back through onAgentStoreResult as an agent
                                    // click.
                                    onPopupStateChange(null)
                                    onAgentStoreClick(activity, model, pageRouter, trackService, robotTypeState, agentsState)
                                },
                            )
                        )
                    }
                }

                is AgentGridPopupMenuState.InstalledAgent -> buildList {
                    add(
                        LightPopupMenuEntry(
                            stringResource(R.string.remote_button_settings),
                            painterResource(R.drawable.ic_agent_shortcut),
                            textColor,
                            {
                                // Closing the popup and setting the three shortcut states happen
                                // in the same click. The picker then appears as soon as
                                // shortcutAgent is non-null.
                                onPopupStateChange(null)
                                selectInstalledAgent(popupState, shortcutAgent)
                                isShortcutEditing.value = true
                                shortcutAgentId.value = popupState.agent.id
                            },
                        )
                    )
                    // Built-in agents cannot be removed, so they offer only the shortcut entry.
                    if (popupState.agent.canUninstall && activity != null) {
                        add(
                            LightPopupMenuEntry(
                                stringResource(R.string.remove_agent),
                                painterResource(R.drawable.ic_agent_remove),
                                colorResource(R.color.alert),
                                {
                                    onPopupStateChange(null)
                                    // The popup is closed before the confirmation shows. Keep does
                                    // nothing, and remove uninstalls the agent. The title embeds
                                    // the agent's name through a format string.
                                    BoosterIconDialogLight(
                                        context = activity,
                                        titleContent = activity.getString(R.string.remove_agent_confirm, popupState.agent.name),
                                        negativeTextContent = activity.getString(R.string.keep_confirm),
                                        positiveTextContent = activity.getString(R.string.remove_confirm),
                                        negativeListener = {},
                                        positiveListener = { uninstallInstalledAgent(model, popupState) },
                                        negativeBgResId = R.drawable.bg_bounds_bcbcbc_radius_80,
                                        positiveBgResId = R.drawable.bg_main_btn,
                                        negativeTextColorResId = R.color.color_text_main_black,
                                        positiveTextColorResId = R.color.white,
                                    ).show()
                                },
                            )
                        )
                    }
                }
            }
            // The menu is always expanded while this block is composed and closes by clearing the
            // popup state. Its content lambda gets the offset used to place the tile replica.
            AnchorAlignedLightPopupMenu(
                expanded = true,
                anchorInWindow = popupState.anchorInWindow,
                entries = entries,
                onDismiss = { onPopupStateChange(null) },
            ) { offset ->
                AgentPopupHighlight(
                    popupState,
                    isAgentSwitching,
                    isShortcutEditing,
                    shortcutAgentId,
                    { onPopupStateChange(null) },
                    offset,
                )
            }
        }

        // Copying the state value into a local val lets Kotlin smart-cast it to non-null for the
        // dialog arguments.
        val agent = shortcutAgent.value
        if (agent != null) {
            // onValidate returns whether the shortcut was stored. Dismissing the picker clears all
            // three shortcut states together, which also ends the popup highlight for that agent.
            AgentShortcutPickerDialogCompose(
                visible = true,
                agentName = agent.name,
                robotType = robotType,
                currentShortcut = agent.shortcut,
                takenRightKeys = model.usedShortCuts,
                onDismiss = {
                    clearSelectedAgent(shortcutAgent)
                    isShortcutEditing.value = false
                    shortcutAgentId.value = ""
                },
                onValidate = { shortcut -> onShortCutReceived(agent, model, shortcut) },
            )
        }
    }
}
