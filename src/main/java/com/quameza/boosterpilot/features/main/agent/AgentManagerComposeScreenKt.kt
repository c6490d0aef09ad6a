/*
 * Builds the Compose parts of the agent manager screen. These are the grid cells for installed
 * agents and for the explore-more tile, a six-column grid, a replica that redraws a long-pressed
 * tile at its window position, and the route that collects the view model's flows. Cells record
 * the bounds of their icon, icon background and label through onGloballyPositioned, and pass them
 * to long-press callbacks. Those callbacks feed the popup state that the replica reads back as
 * window rects. The route owns one Animatable that bounces while the switch state is SWITCH_BEGIN.
 * Once the model asks to finish, it settles that bounce and then opens main control from a
 * registered anchor view, opens it without a reveal, or finishes the activity.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.quameza.boosterpilot.R
import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.loadImg
import kotlin.math.roundToInt
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import coil3.imageLoader
import coil3.load
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.utils.robot.formatStoredShortcutStringForDisplay
import com.quameza.kmp.internal.util.RobotType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quameza.kmp.internal.feature.store.model.isPausedState
import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import org.koin.compose.koinInject
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.Collections
import org.koin.compose.currentKoinScope

// Small badge pinned to the bottom end of the enclosing box.
@Composable
private fun BoxScope.AgentFromBoosterBadge() {
    // The badge is sized by d_16dp and aligned through the BoxScope receiver, so callers must
    // place it inside a Box. Both callers wrap it in a centred box of the icon's size, which puts
    // it on the icon's bottom-end corner and not on the larger background's corner.
    Image(
        painter = painterResource(R.drawable.ic_agent_from_booster),
        contentDescription = null,
        modifier = Modifier.size(dimensionResource(R.dimen.d_16dp)).align(Alignment.BottomEnd),
    )
}

// Redraws the popup's icon stack and title at their window positions.
@Composable
internal fun BoxScope.AgentGridPopupHighlightReplica(
    state: AgentGridPopupMenuState,
    windowOffset: Offset,
    onHighlightChanged: () -> Unit,
    hasHighlight: Boolean = false,
) {
    // Uses the same text style as the grid cells, so the redrawn title matches the tile it covers.
    val titleTextStyle = agentGridInstalledNameTextStyle()
    val density = LocalDensity.current
    val context = LocalContext.current
    val activeRingCorner =
        dimensionResource(AgentGridDimens.activeRingCorner)
    val iconSize = dimensionResource(AgentGridDimens.iconSize)
    val iconCorner = dimensionResource(AgentGridDimens.iconCorner)
    val iconCornerPx = iconCorner
    // Each state gets two slots, one for the icon stack and one for the title. The ExploreMore
    // branch passes an empty title slot, which draws nothing but still catches taps over the title
    // area.
    when (state) {
        is AgentGridPopupMenuState.InstalledAgent -> {
            // The slot is placed at the icon stack's window rect minus windowOffset. Tapping it
            // calls onHighlightChanged instead of opening the agent.
            AgentGridPopupHighlightSlot(
                density,
                windowOffset,
                onHighlightChanged,
                state.iconStackRectInWindow,
            ) {
                // hasHighlight becomes showBackground in AgentImageContent, so the translucent
                // active-ring background appears only when it is true.
                AgentGridPopupIconStack(
                    hasHighlight = hasHighlight,
                    activeRingCorner = activeRingCorner,
                    iconSize = iconSize,
                    iconCornerPx = iconCornerPx,
                    state = state,
                    context = context,
                    contentScope = this,
                )
            }
            AgentGridPopupHighlightSlot(
                density,
                windowOffset,
                onHighlightChanged,
                state.titleRectInWindow,
            ) {
                AgentGridPopupInstalledTitle(
                    state = state,
                    titleTextStyle = titleTextStyle,
                    contentScope = this,
                )
            }
        }

        is AgentGridPopupMenuState.ExploreMore -> {
            AgentGridPopupHighlightSlot(
                density,
                windowOffset,
                onHighlightChanged,
                state.iconStackRectInWindow,
            ) {
                AgentGridPopupExploreIcons(
                    iconSize = iconSize,
                    iconCornerPx = iconCornerPx,
                    contentScope = this,
                )
            }
            // The slot keeps the title rect's size and stays clickable even with no content. If
            // that rect is smaller than one pixel, nothing is composed.
            AgentGridPopupHighlightSlot(
                density,
                windowOffset,
                onHighlightChanged,
                state.titleRectInWindow,
            ) {
            }
        }
    }
}

// Clickable slot placed over the given rect, relative to the content origin.
// Nothing is shown while the rect is smaller than one pixel in either direction.
@Composable
private fun AgentGridPopupHighlightSlot(
    density: Density,
    contentOrigin: Offset,
    onClicked: () -> Unit,
    rect: Rect,
    content: @Composable BoxScope.() -> Unit,
) {
    // The size comes straight from the window rect in pixels. A Rect.Zero from agentGridWindowRect
    // (null or detached coordinates) gives 0 by 0 and is skipped by the check below.
    val displayWidth = rect.right - rect.left
    val displayHeight = rect.bottom - rect.top

    if (displayWidth < 1f || displayHeight < 1f) {
        return
    }

    // Pixels become Dp for Modifier.size. For example, a 120 px wide rect at density 3 gives
    // 40.dp.
    val widthDp = with(density) { displayWidth.toDp() }
    val heightDp = with(density) { displayHeight.toDp() }

    // The lambda form of offset is read at placement and not at composition. relativeIntOffset
    // turns the absolute rect into a position inside the content origin's box. With indication
    // null, taps show no ripple.
    Box(
        modifier = Modifier
            .offset { relativeIntOffset(contentOrigin, rect) }
            .size(widthDp, heightDp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClicked,
            ),
        content = content,
    )
}

/**
 * Child order sets the drawing order: first the optional translucent background that fills the
 * box, then the clipped icon, then the badge on top. The icon and badge share imageSlotSize and
 * centre alignment, so they cover the same square.
 */
@Composable
private fun BoxScope.AgentImageContent(
    showBackground: Boolean,
    backgroundCornerRadius: Dp,
    imageSlotSize: Dp,
    imageCornerRadius: Dp,
    state: AgentGridPopupMenuState,
    context: Context,
) {
    if (showBackground) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(R.color.white_alpha_40),
                    RoundedCornerShape(backgroundCornerRadius),
                ),
        )
    }

    Box(
        modifier = Modifier
            .size(imageSlotSize)
            .align(Alignment.Center)
            .clip(RoundedCornerShape(imageCornerRadius)),
    ) {
        // The factory creates the ImageView once. The update block runs after creation and again
        // on recomposition, and each time rebinds the image from the current state.
        AndroidView(
            factory = { ctx -> createAgentImageView(ctx) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> bindAgentImage(context = context, state = state, view = view) },
        )
    }

    // Only InstalledAgent states reach this function, through the icon-stack branch. The cast
    // throws for any other state.
    if (!(state as AgentGridPopupMenuState.InstalledAgent).agent.canUninstall) {
        Box(
            modifier = Modifier
                .size(imageSlotSize)
                .align(Alignment.Center),
        ) {
            AgentFromBoosterBadge()
        }
    }
}

/**
 * FIT_XY stretches the logo to the whole clipped slot without keeping its aspect ratio. The grid
 * cell itself uses CENTER_CROP instead.
 */
private fun createAgentImageView(context: Context): ImageView {
    return ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }
}

private fun bindAgentImage(
    context: Context,
    state: AgentGridPopupMenuState,
    view: ImageView,
) {
    val agent = (state as AgentGridPopupMenuState.InstalledAgent).agent
    // The agent's address, id, logo path, version and install and update times go into one
    // AgentResource. The default agent logo drawable is passed alongside it.
    view.loadImg(
        context,
        AgentResource(
            agent.ip,
            agent.id,
            agent.logoResourcePath,
            agent.version,
            installTime = agent.installTime,
            updateTime = agent.updateTime,
        ),
        R.drawable.ic_agent_logo,
    )
}

@Composable
private fun AgentNameText(
    state: AgentGridPopupMenuState,
    textStyle: TextStyle,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The name is held to a single line with an ellipsis. The d_5dp padding on each side makes
        // a long name truncate before it reaches the slot edges.
        Text(
            text = (state as AgentGridPopupMenuState.InstalledAgent).agent.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.d_5dp)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

@Composable
private fun BoxScope.ExploreIcon(
    iconSize: Dp,
    imageCornerRadius: Dp,
) {
    // The explore image is clipped to the rounded square and scaled with Fit, so it is letterboxed
    // and never cropped.
    Box(
        modifier = Modifier
            .size(iconSize)
            .align(Alignment.Center)
            .clip(RoundedCornerShape(imageCornerRadius)),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_agent_explore),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

// Icon stack of the highlighted tile: the agent's icon, on the active-ring background when
// highlighted.
@Composable
private fun AgentGridPopupIconStack(
    hasHighlight: Boolean,
    activeRingCorner: Dp,
    iconSize: Dp,
    iconCornerPx: Dp,
    state: AgentGridPopupMenuState,
    context: Context,
    contentScope: BoxScope,
) = with(contentScope) {
    // Forwards to AgentImageContent inside the slot's BoxScope, which lets the background, icon
    // and badge use BoxScope alignment.
    AgentImageContent(hasHighlight, activeRingCorner, iconSize, iconCornerPx, state, context)
}

/**
 * Draws the agent's name centred across the whole title slot.
 */
@Composable
private fun AgentGridPopupInstalledTitle(
    state: AgentGridPopupMenuState,
    titleTextStyle: TextStyle,
    contentScope: BoxScope,
) = AgentNameText(state, titleTextStyle)

/**
 * Draws the explore icon centred in the icon-stack slot.
 */
@Composable
private fun AgentGridPopupExploreIcons(
    iconSize: Dp,
    iconCornerPx: Dp,
    contentScope: BoxScope,
) = with(contentScope) {
    ExploreIcon(iconSize, iconCornerPx)
}

// Position of the rect's top-left corner relative to the content origin, rounded to whole pixels.
private fun relativeIntOffset(contentOrigin: Offset, rect: Rect): IntOffset {
    // Rounds each axis separately. For example, a rect at left 300 and top 500 with origin (100,
    // 40.6) gives IntOffset(200, 459), because 459.4 rounds down.
    return IntOffset(
        x = (rect.left - contentOrigin.x).roundToInt(),
        y = (rect.top - contentOrigin.y).roundToInt(),
    )
}

/** Grid cell for an installed agent: icon with optional active ring and badge, name and shortcut. */
@Composable
internal fun AgentInstalledComposeItem(
    agent: AppAgent,
    type: RobotType,
    isDimmed: Boolean,
    showActiveRing: Boolean = false,
    onNativeViewAttached: (View, AppAgent) -> Unit,
    onNativeViewDetached: (AppAgent) -> Unit,
    onAgentClick: () -> Unit,
    onAgentLongPress: (Rect?, Rect?, Rect?) -> Unit,
    longPressEnabled: Boolean = true,
    motionTarget: AgentGridIconMotion = AgentGridIconMotion.None,
    motionProgress: Float = 0f,
) {
    // Coil needs a Context to find its image loader for the icon view.
    val appContext = LocalContext.current
    // Keyed on agent.id, so the dispose runs when this cell starts showing another agent or leaves
    // composition. It reports the agent captured when the effect started, which is the outgoing
    // one.
    DisposableEffect(agent.id) {
        onDispose {
            onNativeViewDetached(agent)
        }
    }
    // The icon and the badge apply the same modifier, so a bounce moves them together while the
    // background and label stay still.
    val motionModifier =
        rememberAgentGridIconMotionModifier(
            motionTarget,
            motionProgress,
        )
    val cellHeight = dimensionResource(AgentGridDimens.cellHeight)
    val cellPadTop = dimensionResource(AgentGridDimens.cellPadTop)
    val iconBgSize = dimensionResource(AgentGridDimens.iconBgSize)
    val iconSize = dimensionResource(AgentGridDimens.iconSize)
    val iconCorner = dimensionResource(AgentGridDimens.iconCorner)
    val activeRingCorner = dimensionResource(AgentGridDimens.activeRingCorner)
    val nameAreaTop = dimensionResource(AgentGridDimens.nameAreaTop)
    // The numeric value of the dp resource is reused as sp. A line height equal to the font size,
    // with both ends trimmed, keeps the shortcut line as tight as the text.
    val shortcutFontSize = dimensionResource(R.dimen.d_8dp).value.sp
    val nameTextStyle = agentGridInstalledNameTextStyle()
    val shortcutTextStyle = TextStyle(
        color = colorResource(R.color.white_alpha_50),
        fontSize = shortcutFontSize,
        fontWeight = FontWeight.Normal,
        lineHeight = shortcutFontSize,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Proportional,
            trim = LineHeightStyle.Trim.Both,
        ),
    )
    // All three bounds start as null and reset when agent.id changes. A long press before the
    // first layout pass therefore reports nulls.
    val iconBoundsInRoot = remember(agent.id) { mutableStateOf<Rect?>(null) }
    val iconBgBoundsInRoot = remember(agent.id) { mutableStateOf<Rect?>(null) }
    val labelBoundsInRoot = remember(agent.id) { mutableStateOf<Rect?>(null) }
    // The gesture block restarts only on agent.id, so it calls the latest composition's handlers.
    val currentOnAgentClick by rememberUpdatedState(onAgentClick)
    val currentOnAgentLongPress by rememberUpdatedState(onAgentLongPress)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellHeight)
            .padding(top = cellPadTop)
            .pointerInput(agent.id) {
                // When onLongPress is null, detectTapGestures does not wait for the long-press
                // timeout, so releasing after a long hold still counts as a tap.
                detectTapGestures(
                    onLongPress = if (longPressEnabled) {
                        {
                            // Reports the three bounds as last measured, in this order: inner
                            // icon, icon background, label.
                            currentOnAgentLongPress(
                                iconBoundsInRoot.value,
                                iconBgBoundsInRoot.value,
                                labelBoundsInRoot.value,
                            )
                        }
                    } else {
                        null
                    },
                    onTap = { currentOnAgentClick() },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // At alpha 0 the dimmed background is invisible but still laid out, so its bounds keep
        // updating while it is hidden.
        Box(
            modifier = Modifier
                .size(iconBgSize)
                .align(Alignment.TopCenter)
                .alpha(if (isDimmed) 0f else 1f)
                .onGloballyPositioned { iconBgBoundsInRoot.value = it.boundsInRoot() },
            contentAlignment = Alignment.TopStart,
        ) {
            // The FrameLayout is a host for native content supplied by onNativeViewAttached. The
            // update block compares the stored tag with the current agent by reference. A new
            // AppAgent instance with the same id still triggers a fresh attach.
            AndroidView(
                factory = { ctx ->
                    val container =
                        FrameLayout(ctx).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            clipChildren = true
                            clipToOutline = true
                        }
                    container
                },
                modifier = Modifier.fillMaxSize(),
                update = { container ->
                    container.clipChildren = true
                    container.clipToOutline = true
                    val prev = container.getTag(R.id.agent_media_content)
                    if (prev !== agent) {
                        // The previous agent's views are cleared first, so the callback always
                        // receives an empty container.
                        container.removeAllViews()
                        onNativeViewAttached(container, agent)
                        // The tag is stored after the attach, so the next update with the same
                        // instance skips the whole block.
                        container.setTag(R.id.agent_media_content, agent)
                    }
                },
            )
            // Declared after the native container, so the ring's translucent fill is drawn over it
            // and under the icon.
            if (showActiveRing) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            colorResource(R.color.white_alpha_40),
                            RoundedCornerShape(activeRingCorner),
                        ),
                )
            }
            // The motion modifier comes before onGloballyPositioned and clip, so the recorded
            // bounds belong to the same node that moves and is clipped.
            Box(
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.Center)
                    .then(motionModifier)
                    .onGloballyPositioned { iconBoundsInRoot.value = it.boundsInRoot() }
                    .clip(RoundedCornerShape(iconCorner)),
                contentAlignment = Alignment.TopStart,
            ) {
                // CENTER_CROP fills the rounded square and crops any overflow. Each update reloads
                // the icon through the application's Coil image loader.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { iconView ->
                        iconView.load(
                            AgentResource(agent.ip, agent.id, agent.logoResourcePath, agent.version,
                                installTime = agent.installTime, updateTime = agent.updateTime),
                            appContext.imageLoader,
                        )
                    },
                )
            }
            // Agents that cannot be uninstalled carry the built-in badge over the icon.
            if (!agent.canUninstall) {
                // Uses the icon's size, alignment and motion modifier, so the badge sits on the
                // icon's corner and follows its bounce.
                Box(
                    modifier = Modifier
                        .size(iconSize)
                        .align(Alignment.Center)
                        .then(motionModifier),
                    contentAlignment = Alignment.TopStart,
                ) {
                    AgentFromBoosterBadge()
                }
            }
        }
        // The column is not part of the icon box. It is pushed down by nameAreaTop inside the same
        // padded cell, so its position does not depend on the icon's size.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = nameAreaTop),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the name box fades when dimmed. The shortcut text below it stays visible.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (isDimmed) 0f else 1f)
                    .onGloballyPositioned { labelBoundsInRoot.value = it.boundsInRoot() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.d_5dp)),
                    text = agent.name,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = nameTextStyle,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_1dp)))
            // A null shortcut becomes an empty string before it is formatted for the robot type.
            Text(
                text = formatStoredShortcutStringForDisplay(
                    agent.shortcut.orEmpty(),
                    type
                ),
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = shortcutTextStyle,
            )
        }
    }
}

@Composable
fun AgentManagerComposeAgentGrid(
    agents: List<AppAgent>,
    robotType: RobotType,
    modifier: Modifier = Modifier,
    showCheck: Boolean = true,
    allowScrollInCompose: Boolean = true,
    isSwitching: Boolean = false,
    switchingAgentId: String? = null,
    bounceOffsetPx: Float = 0f,
    onAgentSelected: (AppAgent) -> Unit,
) {
    // Six fixed columns, one installed-agent cell each; the agent being switched to bounces and
    // the active agent gets its ring (showCheck) unless a switch is running.
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.d_26dp)
        ),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        userScrollEnabled = allowScrollInCompose,
    ) {
        // LazyVerticalGrid requires keys to be unique, so every agent id must differ.
        items(
            items = agents,
            key = { agent -> agent.id }
        ) { agent ->
            val isSwitchingThis = isSwitching && switchingAgentId == agent.id
            // Grid cells are never dimmed and have no native content or long press, so every tap
            // goes to onAgentClick. That click is dropped while a switch runs. Only the switching
            // cell gets Bouncing, driven by bounceOffsetPx.
            AgentInstalledComposeItem(
                agent = agent,
                type = robotType,
                isDimmed = false,
                showActiveRing = showCheck && agent.isActive && !isSwitching,
                onNativeViewAttached = { _, _ -> },
                onNativeViewDetached = {},
                onAgentClick = { if (!isSwitching) onAgentSelected(agent) },
                onAgentLongPress = { _, _, _ -> },
                longPressEnabled = false,
                motionTarget = if (isSwitchingThis) AgentGridIconMotion.Bouncing else AgentGridIconMotion.None,
                motionProgress = if (isSwitchingThis) bounceOffsetPx else 0f,
            )
        }
    }
}

@Composable
fun AgentManagerComposeRoute(
    model: AgentManagerViewModel,
    onClose: () -> Unit,
) {
    // Each flow is collected only while the lifecycle is at least STARTED. The delegates recompose
    // the route when a new value arrives.
    val agents by model.agentsViewData.collectAsStateWithLifecycle()
    val installingAgents by model.installingAgents.collectAsStateWithLifecycle()
    val progressUpdates by model.progressUpdates.collectAsStateWithLifecycle()
    val agentSwitchState by model.agentSwitchState.collectAsStateWithLifecycle()
    val switchingAgentId by model.switchingAgentId.collectAsStateWithLifecycle()
    val robotType by model.robotType.collectAsStateWithLifecycle()
    // popupState is null when no popup is open. showAgentInfoPopup is a nullable Boolean with
    // three states, which is passed to the content together with its setter.
    var popupState by remember { mutableStateOf<AgentGridPopupMenuState?>(null) }
    var showAgentInfoPopup by remember { mutableStateOf<Boolean?>(null) }
    var pendingFinishAfterSwitch by remember { mutableStateOf(false) }
    var switchTargetAgentId by remember { mutableStateOf<String?>(null) }
    val pageRouter = koinInject<KmpPageRouter>()
    // One Animatable drives the content bounce. The switch effect below writes it and the screen
    // content reads it.
    val contentBounceY = remember { Animatable(0f) }
    // The bounce height is d_16dp converted to pixels at the current density. The effect moves
    // content up to the negative of this value.
    val bounceUpPx = with(LocalDensity.current) { dimensionResource(R.dimen.d_16dp).toPx() }

    val installedAgents = agents
    val installingItems = installingAgents

    // Example: installed A, B and C, and installing items for B and for an item with no id. The
    // result is A, C, installing B, the item with no id, then the explore tile. That list is then
    // ordered by displayOrder with a stable sort, so equal orders keep this sequence.
    val displayItems: List<AgentItem> =
        remember(installedAgents, installingItems) {
            // mapNotNull drops installing items without an agentId, so they never hide an
            // installed agent.
            val installingIds = installingItems.mapNotNull { it.agentId }.toSet()
            buildList {
                installedAgents.forEach { agent ->
                    if (agent.id !in installingIds) {
                        add(AgentItem.InstalledAgent(agent))
                    }
                }
                addAll(installingItems)
                // The explore tile is added only when at least one agent is installed.
                if (installedAgents.isNotEmpty()) {
                    add(AgentItem.StartInstallAgent())
                }
            }.sortedBy { it.displayOrder }
        }

    //这个状态管理的是切换动画，不是切换流程，只要model开始切换，立刻拉起切换动画，再叠加切换状态，更精细的控制动画显示时机
    val isAgentSwitching = agentSwitchState == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN
    val isSwitchOverlayVisible = agentSwitchState == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN

    val context = LocalContext.current
    // activity is null when the composition context is not an Activity. In that case the final
    // else branch calls nothing.
    val activity = context as? Activity
    // Maps an agent id to the View used as the origin of the slide into main control. The screen
    // content fills the map, and the finish step reads it.
    val revealAnchors = remember { mutableStateMapOf<String, View>() }
    val trackService = koinInject<TrackService>()
    // Keeps the last non-null switching id, so the target survives after the model clears
    // switchingAgentId. The page-view event is sent on the first composition and again on every
    // change of the id.
    LaunchedEffect(switchingAgentId) {
        switchingAgentId?.let { switchTargetAgentId = it }
        trackService.track(TrackingEventType.PAGE_VIEW, "切换 Agent 页")
    }
    // Runs for the whole life of the composition. Each emission only raises the flag, and the
    // actual navigation waits for the effect below.
    LaunchedEffect(Unit) {
        model.finishCurrentActivity.collect {
            pendingFinishAfterSwitch = true
        }
    }
    //--- 等待切换完成之后跳转到主控页面 BEGIN ----
    LaunchedEffect(agentSwitchState, switchingAgentId, pendingFinishAfterSwitch) {
        // While no finish is pending, this branch only drives or stops the bounce. A key change
        // cancels the running loop and starts the effect again.
        if (!pendingFinishAfterSwitch) {
            if (agentSwitchState == AgentManagerViewModel.AgentSwitchState.SWITCH_BEGIN &&
                switchingAgentId != null
            ) {
                // Keep bouncing while the switch is running; settle back when the effect is cancelled.
                try {
                    // The loop ends only by cancellation. Each cycle rises for 420 ms and falls
                    // for 380 ms, so one bounce lasts 800 ms.
                    while (true) {
                        contentBounceY.animateTo(
                            targetValue = -bounceUpPx,
                            animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing),
                        )
                        contentBounceY.animateTo(
                            targetValue = 0f,
                            animationSpec = tween(durationMillis = 380, easing = FastOutLinearInEasing),
                        )
                    }
                } catch (e: Throwable) {
                    // The flag is read when the loop is cancelled. If a finish is pending, the
                    // settle step is skipped because the finish path below settles the content
                    // itself.
                    if (!pendingFinishAfterSwitch) {
                        contentBounceY.animateTo(
                            targetValue = 0f,
                            animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
                        )
                    }
                    // Rethrowing keeps the cancellation moving up so the effect ends as it was
                    // told to.
                    throw e
                }
            }
            // Reached when no switch is running: the content snaps to rest without animation.
            contentBounceY.snapTo(0f)
            return@LaunchedEffect
        }

        // Settles the bounce over 240 ms before navigating, so the page leaves with its content at
        // rest.
        contentBounceY.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 240, easing = FastOutSlowInEasing),
        )

        val composeHost = activity as? AgentManagerActivityCompose
        // If no switch target was recorded, the currently active agent is used.
        val targetId = switchTargetAgentId ?: agents.find { it.isActive }?.id
        val anchorView = targetId?.let { revealAnchors[it] }
        when {
            // The slide from an anchor needs the host activity and an anchor that is still
            // attached to a window. Otherwise the host opens main control without the reveal, and
            // any other activity is finished.
            composeHost != null && anchorView != null && anchorView.isAttachedToWindow ->
                composeHost.openRobotMainControlWithSlideFromAnchor(anchorView)
            composeHost != null ->
                composeHost.openRobotMainControlWithoutReveal()
            else -> activity?.finish()
        }
    }
//--- 等待切换完成之后跳转到主控页面  END ----

    val popup = popupState
    // Only an InstalledAgent popup gives an agent id. An ExploreMore popup instead turns on the
    // add-agents bottom sheet.
    val popupAgentId = (popup as? AgentGridPopupMenuState.InstalledAgent)?.agent?.id
    val showAddAgentsBottomSheet = popupState is AgentGridPopupMenuState.ExploreMore

    // 主体布局区
    BoosterPilotTheme(darkTheme = true) {
        // All mutable UI state stays in this route. The content receives it as values and changes
        // it only through the paired callbacks.
        AgentManagerScreenContent(
            isAgentSwitching = isAgentSwitching,
            activity = activity,
            displayItems = displayItems,
            switchingAgentId = switchingAgentId,
            agentSwitchState = agentSwitchState,
            isSwitchOverlayVisible = isSwitchOverlayVisible,
            robotType = robotType,
            popupAgentId = popupAgentId,
            contentBounceY = contentBounceY,
            model = model,
            progressUpdates = progressUpdates,
            showAddAgentsBottomSheet = showAddAgentsBottomSheet,
            pendingFinishAfterSwitch = pendingFinishAfterSwitch,
            onPendingFinishAfterSwitchChange = { pendingFinishAfterSwitch = it },
            switchTargetAgentId = switchTargetAgentId,
            onSwitchTargetAgentIdChange = { switchTargetAgentId = it },
            revealAnchors = revealAnchors,
            popupState = popupState,
            onPopupStateChange = { popupState = it },
            onClose = onClose,
            trackService = trackService,
            agents = agents,
            pageRouter = pageRouter,
            showAgentInfoPopup = showAgentInfoPopup,
            onShowAgentInfoPopupChange = { showAgentInfoPopup = it },
        )
    }
}

/**
 * 网格末尾的「探索更多」格：图标 + 文案。
 *
 * 长按后用 [agentGridWindowRect] 把内层图标、图标底和名称区三块的窗口矩形回调给父层。
 */
@Composable
internal fun AgentStartInstallComposeItem(
    isDragging: Boolean,
    onShowAddAgentMenu: (
        trayInstall: Rect,
        iconMenuGlobal: Rect,
        nameMenuGlobal: Rect,
    ) -> Unit,
    iconMotion: AgentGridIconMotion = AgentGridIconMotion.None,
) {
    // Coordinates are stored instead of rects, so positions are computed when the long press
    // happens. globalInstallRect receives the inner icon box and globalIconRect receives the
    // background box.
    var globalInstallRect by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var globalIconRect by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var globalNameRect by remember { mutableStateOf<LayoutCoordinates?>(null) }

    val scope = currentKoinScope()
    // TrackService is looked up in the current Koin scope once, and looked up again only if the
    // scope changes.
    val trackService = remember(scope) { scope.get<TrackService>() }

    fun emitShowMenu() {
        // Any coordinates that are null or detached give Rect.Zero here, and the popup slot skips
        // a rect of that size. The tracking event is sent after the callback.
        onShowAddAgentMenu(
            agentGridWindowRect(globalInstallRect),
            agentGridWindowRect(globalIconRect),
            agentGridWindowRect(globalNameRect),
        )
        trackService.track(
            TrackingEventType.BUTTON_CLICK,
            "Agent Store 列表页",
            Collections.singletonMap<String, Any>("button_name", "More")
        )
    }
    val cellH = dimensionResource(AgentGridDimens.cellHeight)
    val cellPadTop = dimensionResource(AgentGridDimens.cellPadTop)
    val iconBgSize = dimensionResource(AgentGridDimens.iconBgSize)
    val iconImgSize = dimensionResource(AgentGridDimens.iconSize)
    val iconCorner = dimensionResource(AgentGridDimens.iconCorner)
    val cellNameAreaTop = dimensionResource(AgentGridDimens.nameAreaTop)
    // Progress is fixed at 0, so even Bouncing adds a translation of 0 to the explore icon.
    val iconMotionModifier = rememberAgentGridIconMotionModifier(iconMotion, 0f)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellH)
            .padding(top = cellPadTop)
            .pointerInput(Unit) {
                // Only long presses are handled, so a tap on this tile does nothing.
                detectTapGestures(
                    onLongPress = { emitShowMenu() },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // 拖动中（[isDragging]）时图标底与名称区的 alpha 为 0
        Box(
            modifier = Modifier
                .size(iconBgSize)
                .align(Alignment.TopCenter)
                .alpha(if (isDragging) 0f else 1f)
                .onGloballyPositioned { c -> globalIconRect = c },
            contentAlignment = Alignment.Center
        ) {
            // 内层图标按 iconCorner 圆角裁剪
            Box(
                modifier = Modifier
                    .size(iconImgSize)
                    .align(Alignment.Center)
                    .then(iconMotionModifier)
                    .onGloballyPositioned { c -> globalInstallRect = c }
                    .clip(RoundedCornerShape(iconCorner)),
                contentAlignment = Alignment.TopStart
            ) {
                // The explore image is scaled with Fit inside the clipped inner icon box.
                Image(
                    painter = painterResource(id = R.drawable.ic_agent_explore),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Like the installed cell, the name area is offset by nameAreaTop. Here the text may take
        // two lines instead of one.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = cellNameAreaTop)
                .alpha(if (isDragging) 0f else 1f)
                .onGloballyPositioned { c -> globalNameRect = c },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.d_5dp),
                        end = dimensionResource(R.dimen.d_5dp),
                    ),
                text = stringResource(R.string.explore_more),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = agentGridInstalledNameTextStyle(),
            )

        }
    }
}

/**
 * 网格名称文本样式：12sp、行高等于字号、Normal、白色。
 */
@Composable
internal fun agentGridInstalledNameTextStyle(): TextStyle {
    // The dp resource's number is reused as sp. Setting the line height equal to the font size and
    // trimming both ends removes extra vertical space around the name.
    val sp = dimensionResource(R.dimen.d_12dp).value.sp
    val w = FontWeight.Normal
    return TextStyle(
        color = colorResource(R.color.white),
        fontSize = sp,
        fontWeight = w,
        lineHeight = sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Proportional,
            trim = LineHeightStyle.Trim.Both
        ),
    )
}

/**
 * 把 [LayoutCoordinates] 转成窗口坐标下的矩形；为空或未挂载时返回 [Rect.Zero]。
 */
internal fun agentGridWindowRect(c: LayoutCoordinates?): Rect {
    // Rect.Zero stands for bounds that are not known yet, which lets callers skip them by size.
    if (c == null || !c.isAttached) return Rect.Zero
    // Example: a node at window position (40, 300) with size 120 by 150 gives Rect(40, 300, 160,
    // 450).
    val o = c.localToWindow(Offset.Zero)
    val s = c.size
    return Rect(o.x, o.y, o.x + s.width, o.y + s.height)
}

/**
 * [AgentGridIconMotion.Bouncing] 时返回按 [offsetY] 纵向平移的图层修饰符，否则返回空 [Modifier]。
 */
@Composable
private fun rememberAgentGridIconMotionModifier(motion: AgentGridIconMotion, offsetY: Float): Modifier =
    remember(motion, offsetY) {
        // Each new motion or offset builds a new modifier. translationY moves only the drawing
        // layer, so layout and neighbouring cells do not shift.
        if (motion == AgentGridIconMotion.Bouncing) {
            Modifier.graphicsLayer { translationY = offsetY }
        } else {
            Modifier
        }
    }
