/*
 * Draws a robot control status bar and routes taps on its items. RobotStatusBar turns the socket
 * state, the status brief, the damp flag and the robot mode into an icon resource, a damp
 * visibility and an optional mode tip, then passes them to RobotStatusBarContent inside the app
 * theme. Child composables report their bounds in root pixel coordinates through
 * onGloballyPositioned callbacks, and RobotStatusBarContent keeps those bounds in remembered Rect
 * states. One tap detector on the outer Box matches each tap against those rects, grown by a
 * margin, in a fixed priority order. A rect that is still null, or has been reset to null because
 * the agent pill, its more icon or the damp button was dropped, never matches.
 */
package com.quameza.boosterpilot.features.main.ui

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import booster.proto.Entity
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.loadImg
import com.quameza.boosterpilot.ui.component.BatteryView
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief.RobotStatusLevel

/**
 * Holds no state of its own: it derives display values from its raw inputs and forwards every
 * callback unchanged, and the modifier lands on the outer Box that owns tap handling.
 */
@Composable
fun RobotStatusBar(
    batteryLevel: Int,
    brief: RobotStatusBrief?,
    state: WebsocketState?,
    agent: AppAgent?,
    hasRedDot: Boolean,
    showAgentMore: Boolean,
    damp: Boolean?,
    mode: Entity.RobotMode?,
    onCloseClick: () -> Unit,
    onStatusClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDampClick: () -> Unit,
    onAgentClick: () -> Unit,
    onAgentMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The connection check wins over the brief. A disconnected or connecting socket, or a brief
    // present with no socket state, shows the missing icon whatever the level. For example, state
    // CONNECTING with brief level ALERT gives the missing icon.
    val statusIcon =
        if (state == WebsocketState.DISCONNECTED ||
            state == WebsocketState.CONNECTING ||
            (state == null && brief != null)
        ) {
            R.drawable.ic_statusbar_status_missing
        } else {
            // Reached for any other socket state, or when state and brief are both null. A null
            // brief, or a level other than WARNING or ALERT, gives the normal icon; for example,
            // state null with brief null gives normal.
            when (brief?.statusLevel) {
                RobotStatusLevel.WARNING -> R.drawable.ic_statusbar_status_warning
                RobotStatusLevel.ALERT -> R.drawable.ic_statusbar_status_alert
                else -> R.drawable.ic_statusbar_status_normal
            }
        }
    // Maps three ways: true shows the damp button, false removes it, and null keeps it laid out
    // but fully transparent (see RightStatusGroup).
    val dampVisibility =
        when (damp) {
            true -> DampVisibility.Visible
            false -> DampVisibility.Gone
            null -> DampVisibility.Invisible
        }
    // Only DAMPING and PREPARE produce a tip, and only DAMPING adds the lead icon. Any other mode,
    // null included, gives null, so ModeTip is not composed. Each stringResource call sits inside
    // its branch, so only the string for the branch taken is read.
    val modeTipState =
        when (mode) {
            Entity.RobotMode.DAMPING ->
                ModeTipState(
                    text = stringResource(R.string.singlerobot_in_damp_prep_steady),
                    showIcon = true,
                    backgroundColorRes = R.color.robot_main_status_dump_tip_bg,
                )
            Entity.RobotMode.PREPARE ->
                ModeTipState(
                    text = stringResource(R.string.singlerobot_in_prep_ground_walk),
                    showIcon = false,
                    backgroundColorRes = R.color.robot_main_status_prep_tip_bg,
                )
            else -> null
        }

    BoosterPilotTheme {
        RobotStatusBarContent(
            batteryLevel = batteryLevel,
            statusIcon = statusIcon,
            agent = agent,
            showRedDot = hasRedDot,
            showAgentMore = showAgentMore,
            visibility = dampVisibility,
            state = modeTipState,
            onCloseClick = onCloseClick,
            onStatusClick = onStatusClick,
            onSettingsClick = onSettingsClick,
            onDampClick = onDampClick,
            onAgentClick = onAgentClick,
            onAgentMoreClick = onAgentMoreClick,
            modifier = modifier,
        )
    }
}

/**
 * Owns the bounds states and the single tap detector. The child composables only draw and report
 * their bounds; none of them handles taps itself.
 */
@Composable
private fun RobotStatusBarContent(
    batteryLevel: Int,
    statusIcon: Int,
    agent: AppAgent?,
    showRedDot: Boolean,
    showAgentMore: Boolean,
    visibility: DampVisibility,
    state: ModeTipState?,
    onCloseClick: () -> Unit,
    onStatusClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDampClick: () -> Unit,
    onAgentClick: () -> Unit,
    onAgentMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val horizontalPadding = dimensionResource(R.dimen.d_24dp)
    // The margin is converted to pixels once, because both the reported rects and the tap offsets
    // are in pixels.
    val touchExpansionPx = with(density) { dimensionResource(R.dimen.d_8dp).toPx() }
    // Every rect holds root pixel coordinates from toRootRect. Layout callbacks write them,
    // composition clears them, and the tap detector reads them.
    var agentRect by remember { mutableStateOf<Rect?>(null) }
    var moreRect by remember { mutableStateOf<Rect?>(null) }
    var dampRect by remember { mutableStateOf<Rect?>(null) }
    var statusRect by remember { mutableStateOf<Rect?>(null) }
    var settingsRect by remember { mutableStateOf<Rect?>(null) }
    var closeRect by remember { mutableStateOf<Rect?>(null) }

    // A null receiver returns false, so an item that was never laid out, or was cleared, cannot be
    // hit. Bounds are inclusive and grow by expansionPx on all four sides. For example, with left
    // 100, right 148 and an expansion of 16, any x from 84 to 164 matches.
    fun Rect?.containsExpanded(
        expansionPx: Float,
        x: Float,
        y: Float,
    ): Boolean {
        val rect = this ?: return false
        return x >= rect.left - expansionPx &&
            x <= rect.right + expansionPx &&
            y >= rect.top - expansionPx &&
            y <= rect.bottom + expansionPx
    }

    // pointerInput comes before padding, so the detector covers the whole Box including its 24dp
    // side paddings. Tap offsets are relative to this Box's outer top-left while the rects are in
    // root coordinates, so the two line up only while this Box's top-left sits at the root origin.
    // Passing every rect, callback and the margin as keys restarts the detector whenever any of
    // them changes.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color.Transparent, RectangleShape)
                .pointerInput(
                    agentRect,
                    moreRect,
                    dampRect,
                    statusRect,
                    settingsRect,
                    closeRect,
                    onAgentClick,
                    onAgentMoreClick,
                    onDampClick,
                    onStatusClick,
                    onSettingsClick,
                    onCloseClick,
                    touchExpansionPx,
                ) {
                    // Taps are hit-tested against the measured item bounds, grown by a small margin
                    detectTapGestures { offset ->
                        when {
                            // The first match wins, so the order decides taps where two expanded
                            // rects meet. Settings and close are 16dp apart and each grows by 8dp,
                            // so their expanded edges touch. A tap exactly 8dp right of the
                            // settings rect lies in both, and close, being checked first, takes
                            // it.
                            closeRect.containsExpanded(touchExpansionPx, offset.x, offset.y) -> onCloseClick()
                            settingsRect.containsExpanded(touchExpansionPx, offset.x, offset.y) -> onSettingsClick()
                            statusRect.containsExpanded(touchExpansionPx, offset.x, offset.y) -> onStatusClick()
                            dampRect.containsExpanded(touchExpansionPx, offset.x, offset.y) -> onDampClick()
                            // More is checked before agent, but those two never overlap: 25dp of
                            // spacing separates them, while together they grow by only 16dp.
                            moreRect.containsExpanded(touchExpansionPx, offset.x, offset.y) -> onAgentMoreClick()
                            agentRect.containsExpanded(touchExpansionPx, offset.x, offset.y) -> onAgentClick()
                        }
                    }
                }.padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no agent the pill is not composed, so agentRect and moreRect are cleared here.
        if (agent != null) {
            // This write happens during composition. AgentPill never calls onMoreLayout while the
            // icon is hidden, so without this write the last reported rect would stay live and
            // keep firing onAgentMoreClick.
            if (!showAgentMore) moreRect = null
            AgentPill(
                agent = agent,
                showMore = showAgentMore,
                onLayout = { agentRect = it },
                onMoreLayout = { moreRect = it },
                modifier = Modifier.align(Alignment.TopStart),
            )
        } else {
            agentRect = null
            moreRect = null
        }
        // The tip reports no bounds, so a tap on it does nothing unless it also falls inside
        // another item's expanded rect.
        if (state != null) {
            ModeTip(
                state = state,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        // Reports the close, status, settings and damp rects; the battery gets no rect and is not
        // tappable.
        RightStatusGroup(
            batteryLevel = batteryLevel,
            statusIcon = statusIcon,
            showRedDot = showRedDot,
            visibility = visibility,
            onCloseLayout = { closeRect = it },
            onStatusLayout = { statusRect = it },
            onSettingsLayout = { settingsRect = it },
            onDampLayout = { dampRect = it },
            modifier = Modifier.align(Alignment.CenterEnd),
        )
    }
}

/**
 * A 32dp rounded pill that reports two rects: one for the logo and name row, and one for the 16dp
 * more icon when it is shown.
 */
@Composable
private fun AgentPill(
    agent: AppAgent,
    showMore: Boolean,
    onLayout: (Rect) -> Unit,
    onMoreLayout: (Rect) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .height(dimensionResource(R.dimen.d_32dp))
                .background(
                    colorResource(R.color.white_alpha_85),
                    RoundedCornerShape(dimensionResource(R.dimen.d_8dp)),
                ).padding(
                    start = dimensionResource(R.dimen.d_4dp),
                    end = dimensionResource(R.dimen.d_8dp),
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This inner row's rect leaves out the pill's 4dp start and 8dp end padding and the whole
        // more section. The 8dp tap margin still covers the start padding.
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .onGloballyPositioned { coordinates ->
                        onLayout(coordinates.toRootRect())
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AgentLogo(agent = agent)
            // The name stays on one line. The Row wraps its content, so the text is cut with an
            // ellipsis only when the constraints coming into the pill cannot fit it.
            Text(
                text = agent.name,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.d_8dp)),
                color = colorResource(R.color.black),
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                    ),
            )
        }
        // When showMore is false the more icon is not composed, and the caller clears moreRect.
        if (showMore) {
            // Spacer, divider and spacer put 12 + 1 + 12 = 25dp between the name area and the more
            // icon.
            Spacer(Modifier.width(dimensionResource(R.dimen.d_12dp)))
            Box(
                modifier =
                    Modifier
                        .width(dimensionResource(R.dimen.d_1dp))
                        .height(dimensionResource(R.dimen.d_16dp))
                        .background(colorResource(R.color.black_alpha_20), RectangleShape),
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.d_12dp)))
            Box(
                modifier =
                    Modifier
                        .size(dimensionResource(R.dimen.d_16dp))
                        .onGloballyPositioned { coordinates ->
                            onMoreLayout(coordinates.toRootRect())
                        },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_agent_more),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.d_16dp)),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }
}

/**
 * Stacks two images in a 27 by 24dp box, with the agent's own logo composed last so it draws on
 * top.
 */
@Composable
private fun AgentLogo(agent: AppAgent) {
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .width(dimensionResource(R.dimen.d_27dp))
                .height(dimensionResource(R.dimen.d_24dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Spans x 9 to 27dp while the ImageView spans 0 to 24dp, so only a 3dp strip at its right
        // edge lies outside the logo.
        Image(
            painter = painterResource(R.drawable.ic_group_agent_fake_more),
            contentDescription = null,
            modifier =
                Modifier
                    .size(dimensionResource(R.dimen.d_18dp))
                    .align(Alignment.CenterEnd),
            contentScale = ContentScale.FillBounds,
        )
        // The factory creates the ImageView once. update runs after creation and again on
        // recomposition, so a different agent reloads into the same view. The image is loaded with
        // the composition's context rather than factoryContext, using an AgentResource built from
        // the agent's fields.
        AndroidView(
            factory = { factoryContext ->
                ImageView(factoryContext).apply {
                    // Stretches the loaded image to fill the 24dp square, whatever its aspect
                    // ratio.
                    scaleType = ImageView.ScaleType.FIT_XY
                }
            },
            modifier =
                Modifier
                    .size(dimensionResource(R.dimen.d_24dp))
                    .align(Alignment.CenterStart)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.d_4dp))),
            update = { imageView ->
                imageView.loadImg(
                    context,
                    AgentResource(
                        agent.ip,
                        agent.id,
                        agent.logoResourcePath,
                        agent.version,
                        installTime = agent.installTime,
                        updateTime = agent.updateTime,
                    ),
                )
            },
        )
    }
}

/**
 * onGloballyPositioned follows padding, so the reported rect leaves out the 16dp start padding and
 * covers only the gradient pill.
 */
@Composable
private fun DampButton(
    onLayout: (Rect) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .padding(start = dimensionResource(R.dimen.d_16dp))
                .height(dimensionResource(R.dimen.d_24dp))
                .onGloballyPositioned { coordinates ->
                    onLayout(coordinates.toRootRect())
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 24dp-high pill with a horizontal gradient behind the damp icon and label.
        Row(
            modifier =
                Modifier
                    .height(dimensionResource(R.dimen.d_24dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                colorResource(R.color.action_bar_damp_gradient_start),
                                colorResource(R.color.action_bar_damp_gradient_end),
                            ),
                        ),
                        RoundedCornerShape(dimensionResource(R.dimen.d_20dp)),
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_action_bar_damp),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(start = dimensionResource(R.dimen.d_2dp))
                        .size(dimensionResource(R.dimen.d_20dp)),
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = stringResource(R.string.damp),
                modifier =
                    Modifier.padding(
                        start = dimensionResource(R.dimen.d_4dp),
                        end = dimensionResource(R.dimen.d_8dp),
                    ),
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                maxLines = 1,
                style =
                    TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                    ),
            )
        }
    }
}

/**
 * The minimum height of 32dp lets the tip grow for taller text, and the background color comes
 * from the state.
 */
@Composable
private fun ModeTip(
    state: ModeTipState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .defaultMinSize(minHeight = dimensionResource(R.dimen.d_32dp))
                .background(
                    colorResource(state.backgroundColorRes),
                    RoundedCornerShape(dimensionResource(R.dimen.d_8dp)),
                ).padding(
                    horizontal = dimensionResource(R.dimen.d_16dp),
                    vertical = dimensionResource(R.dimen.d_6dp),
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (state.showIcon) {
            Image(
                painter = painterResource(R.drawable.ic_damp_tip_lead),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = dimensionResource(R.dimen.d_8dp))
                        .size(dimensionResource(R.dimen.d_18dp)),
            )
        }
        // Width is capped at 330dp and the text kept to one line, so longer text ends in an
        // ellipsis.
        Text(
            text = state.text,
            modifier = Modifier.widthIn(max = dimensionResource(R.dimen.d_330dp)),
            color = colorResource(R.color.white),
            fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = true),
                ),
        )
    }
}

/**
 * Lays items out from the right edge. onDampLayout takes a nullable Rect so the Gone case can
 * clear dampRect.
 */
@Composable
private fun RightStatusGroup(
    batteryLevel: Int,
    statusIcon: Int,
    showRedDot: Boolean,
    visibility: DampVisibility,
    onCloseLayout: (Rect) -> Unit,
    onStatusLayout: (Rect) -> Unit,
    onSettingsLayout: (Rect) -> Unit,
    onDampLayout: (Rect?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width of one physical pixel, used for the divider
        val onePixel = with(LocalDensity.current) { 1.toDp() }
        when (visibility) {
            DampVisibility.Visible ->
                DampButton(
                    onLayout = { onDampLayout(it) },
                )
            // Alpha 0 keeps the button's width, so battery, status, settings and close do not
            // shift. It still reports its bounds, so dampRect is set and taps on that empty space
            // match onDampClick exactly as in Visible.
            DampVisibility.Invisible ->
                DampButton(
                    onLayout = { onDampLayout(it) },
                    modifier = Modifier.alpha(0f),
                )
            // Called during composition on each recomposition in this state. No button is composed
            // here, so nothing else reports a damp rect.
            DampVisibility.Gone -> onDampLayout(null)
        }
        BatteryLevel(batteryLevel = batteryLevel)
        // fillMaxHeight makes statusRect span the full row height, while its width stays 24dp.
        Box(
            modifier =
                Modifier
                    .padding(start = dimensionResource(R.dimen.d_16dp))
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.d_24dp))
                    .onGloballyPositioned { coordinates ->
                        onStatusLayout(coordinates.toRootRect())
                    },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(statusIcon),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.d_24dp)),
            )
        }
        // A 16dp pad plus a 1px line leaves 32dp + 1px between the status and settings rects, so
        // their 8dp-grown rects never meet.
        Box(
            modifier =
                Modifier
                    .padding(start = dimensionResource(R.dimen.d_16dp))
                    .width(onePixel)
                    .height(dimensionResource(R.dimen.d_12dp))
                    .background(colorResource(R.color.white), RectangleShape),
        )
        // The 28dp box is larger than its 24dp icon, so the settings hit area is slightly bigger
        // than the icon.
        Box(
            modifier =
                Modifier
                    .padding(start = dimensionResource(R.dimen.d_16dp))
                    .size(dimensionResource(R.dimen.d_28dp))
                    .onGloballyPositioned { coordinates ->
                        onSettingsLayout(coordinates.toRootRect())
                    },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = stringResource(R.string.settings),
                modifier = Modifier.size(dimensionResource(R.dimen.d_24dp)),
            )
            if (showRedDot) {
                // A 6dp dot pinned to the box's top-end corner and shifted 2dp left and 2dp down,
                // toward the icon.
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .offset(
                                -dimensionResource(R.dimen.d_2dp),
                                dimensionResource(R.dimen.d_2dp),
                            ).size(dimensionResource(R.dimen.d_6dp))
                            .background(
                                colorResource(R.color.error_red),
                                RoundedCornerShape(dimensionResource(R.dimen.d_6dp)),
                            ),
                )
            }
        }
        // Last in an end-arranged row, so it sits at the right edge of the content area, 24dp in
        // from the outer Box.
        Box(
            modifier =
                Modifier
                    .padding(start = dimensionResource(R.dimen.d_16dp))
                    .size(dimensionResource(R.dimen.d_24dp))
                    .onGloballyPositioned { coordinates ->
                        onCloseLayout(coordinates.toRootRect())
                    },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = stringResource(R.string.robot_main_close),
                modifier = Modifier.size(dimensionResource(R.dimen.d_24dp)),
            )
        }
    }
}

/**
 * The BatteryView is created once, and update pushes each new batteryLevel into it.
 */
@Composable
private fun BatteryLevel(batteryLevel: Int) {
    AndroidView(
        factory = { context -> BatteryView(context) },
        modifier =
            Modifier
                .padding(start = dimensionResource(R.dimen.d_16dp))
                .size(dimensionResource(R.dimen.d_24dp)),
        update = { batteryView -> batteryView.setBatteryLevel(batteryLevel) },
    )
}

/**
 * Maps this node's top-left to root coordinates and adds its pixel size. For example, a top-left
 * at (100, 40) with size 48x96 gives Rect(100, 40, 148, 136).
 */
private fun LayoutCoordinates.toRootRect(): Rect {
    val topLeft = localToRoot(Offset.Zero)
    return Rect(
        left = topLeft.x,
        top = topLeft.y,
        right = topLeft.x + size.width,
        bottom = topLeft.y + size.height,
    )
}
