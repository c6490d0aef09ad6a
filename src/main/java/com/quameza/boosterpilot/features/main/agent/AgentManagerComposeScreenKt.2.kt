package com.quameza.boosterpilot.features.main.agent

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.loadImg
import kotlin.math.roundToInt

// Clickable slot placed over the given rect, relative to the content origin.
// Nothing is shown while the rect is smaller than one pixel in either direction.
@Composable
private fun HighlightSlot(
    density: Density,
    contentOrigin: Offset,
    onClicked: () -> Unit,
    rect: Rect,
    content: @Composable BoxScope.() -> Unit,
) {
    val displayWidth = rect.right - rect.left
    val displayHeight = rect.bottom - rect.top

    if (displayWidth < 1f || displayHeight < 1f) {
        return
    }

    // The rect is in pixels but size() takes Dp. For example, 90 px at density 3 gives 30 dp.
    val widthDp = with(density) { displayWidth.toDp() }
    val heightDp = with(density) { displayHeight.toDp() }

    // The offset lambda runs at layout time, so a moved rect does not force recomposition. No
    // ripple is shown on click. The remembered source survives recomposition.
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

@Composable
private fun BoxScope.AgentImageContent(
    showBackground: Boolean,
    backgroundCornerRadius: Dp,
    imageSlotSize: Dp,
    imageCornerRadius: Dp,
    state: AgentGridPopupMenuState,
    context: Context,
) {
    // Children of a Box draw in order, so the background goes first and sits behind the image.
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
        // The factory builds the ImageView once. Update runs again on recomposition, so the image
        // is reloaded when the state changes.
        AndroidView(
            factory = { ctx -> createAgentImageView(ctx) },
            modifier = Modifier.fillMaxSize(),
            update = { view -> bindAgentImage(context = context, state = state, view = view) },
        )
    }

    // Throws ClassCastException unless the state is InstalledAgent. The badge covers the same
    // centred square as the image and appears only for agents that cannot be uninstalled.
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

private fun createAgentImageView(context: Context): ImageView {
    return ImageView(context).apply {
        // FIT_XY stretches the image to the clipped square and ignores its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_XY
    }
}

private fun bindAgentImage(
    context: Context,
    state: AgentGridPopupMenuState,
    view: ImageView,
) {
    // Same cast as the caller, so any other state type throws here too.
    val agent = (state as AgentGridPopupMenuState.InstalledAgent).agent
    loadImg(
        view,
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
        // The name stays on one line and is ellipsized. Padding keeps it off the slot edges.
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

// Position of the rect's top-left corner relative to the content origin, rounded to whole pixels.
private fun relativeIntOffset(contentOrigin: Offset, rect: Rect): IntOffset {
    // For example, left 120.6 with origin x 20 gives x = 101.
    return IntOffset(
        x = (rect.left - contentOrigin.x).roundToInt(),
        y = (rect.top - contentOrigin.y).roundToInt(),
    )
}
