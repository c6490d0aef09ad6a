package com.quameza.boosterpilot.features.main.agent

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.imageLoader
import coil3.load
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.utils.robot.formatStoredShortcutStringForDisplay
import com.quameza.kmp.internal.util.RobotType

/** Grid cell for an installed agent: icon with optional active ring and badge, name and shortcut. */
@Composable
private fun AgentInstalledComposeItem(
    agent: AppAgent,
    type: RobotType,
    isDimmed: Boolean,
    showActiveRing: Boolean = false,
    onNativeViewAttached: (View, AppAgent) -> Unit,
    onNativeViewDetached: (AppAgent) -> Unit,
    onAgentClick: () -> Unit,
    onAgentLongPress: (Rect?, Rect?, Rect?) -> Unit,
    longPressEnabled: Boolean = true,
    motionTarget: AgentGridIconMotion? = AgentGridIconMotion.None,
    motionProgress: Float = 0f,
) {
    val appContext = LocalContext.current
    // When this cell leaves composition or its agent.id changes, the host is told the agent's
    // native view is detached so it can release it.
    DisposableEffect(agent.id) {
        onDispose {
            onNativeViewDetached(agent)
        }
    }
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
    // The dp dimension's number is reused as sp, so d_8dp gives an 8sp font that follows the
    // user's font scale.
    val shortcutFontSize = dimensionResource(R.dimen.d_8dp).value.sp
    val nameTextStyle = agentGridInstalledNameTextStyle()
    // The line height equals the font size, font padding is off and both ends are trimmed, so an
    // 8sp shortcut takes an 8sp line box.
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
    // These bounds are kept per agent and reset to null when agent.id changes. They stay null
    // until the first layout pass reports them.
    val iconBoundsInRoot = remember(agent.id) { mutableStateOf<Rect?>(null) }
    val iconBgBoundsInRoot = remember(agent.id) { mutableStateOf<Rect?>(null) }
    val labelBoundsInRoot = remember(agent.id) { mutableStateOf<Rect?>(null) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellHeight)
            .padding(top = cellPadTop)
            .pointerInput(agent.id) {
                detectTapGestures(
                    onLongPress = if (longPressEnabled) {
                        {
                            // The bounds are read at press time, so the long-press handler gets
                            // the latest positions, or null for any box not yet laid out.
                            onAgentLongPress(
                                iconBoundsInRoot.value,
                                iconBgBoundsInRoot.value,
                                labelBoundsInRoot.value,
                            )
                        }
                    } else {
                        // A null handler turns off long-press detection while taps are still
                        // delivered.
                        null
                    },
                    onTap = { onAgentClick() },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Dimming uses alpha 0 rather than removal, so the cell keeps its layout and its bounds
        // keep being reported while it is hidden.
        Box(
            modifier = Modifier
                .size(iconBgSize)
                .align(Alignment.TopCenter)
                .alpha(if (isDimmed) 0f else 1f)
                .onGloballyPositioned { iconBgBoundsInRoot.value = it.boundsInRoot() },
            contentAlignment = Alignment.TopStart,
        ) {
            AndroidView(
                factory = { ctx ->
                    val container =
                        FrameLayout(ctx).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // Content attached by the host is clipped to this container.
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
                        // The tag holds the agent last attached, compared by identity. A different
                        // AppAgent instance, even with equal fields, clears the old content and
                        // attaches again. The same instance on later updates attaches nothing.
                        container.removeAllViews()
                        onNativeViewAttached(container, agent)
                        // The tag is set only after attaching, so the next update with this agent
                        // skips the attach.
                        container.setTag(R.id.agent_media_content, agent)
                    }
                },
            )
            // The ring is drawn over the native container and under the icon, which is composed
            // after it.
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
            // The motion modifier is shared with the badge box below, so the badge follows the
            // icon's movement.
            Box(
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.Center)
                    .then(motionModifier)
                    .onGloballyPositioned { iconBoundsInRoot.value = it.boundsInRoot() }
                    .clip(RoundedCornerShape(iconCorner)),
                contentAlignment = Alignment.TopStart,
            ) {
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { iconView ->
                        iconView.load(agent.iconUrl, appContext.imageLoader)
                    },
                )
            }
            // Agents that cannot be uninstalled carry the built-in badge over the icon.
            if (!agent.canUninstall) {
                Box(
                    modifier = Modifier
                        .size(iconSize)
                        .align(Alignment.Center)
                        .then(motionModifier),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The badge sits in a box the same size and position as the icon so it lines
                    // up over it.
                    AgentFromBoosterBadge()
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = nameAreaTop),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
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
            // A null shortcut is formatted as an empty string.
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
