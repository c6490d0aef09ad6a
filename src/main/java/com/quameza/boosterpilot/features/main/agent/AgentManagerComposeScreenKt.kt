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

// Small badge pinned to the bottom end of the enclosing box.
@Composable
private fun BoxScope.AgentFromBoosterBadge() {
    Image(
        painter = painterResource(R.drawable.ic_agent_from_booster),
        contentDescription = null,
        modifier = Modifier.size(dimensionResource(R.dimen.d_16dp)).align(Alignment.BottomEnd),
    )
}

// Redraws the popup's icon stack and title at their window positions.
@Composable
private fun BoxScope.AgentGridPopupHighlightReplica(
    state: AgentGridPopupMenuState,
    windowOffset: Offset,
    onHighlightChanged: () -> Unit,
    hasHighlight: Boolean = false,
) {
    // These values are read once, up front, so both state branches draw with the same style and
    // dimensions.
    val titleTextStyle = agentGridInstalledNameTextStyle()
    val density = LocalDensity.current
    val context = LocalContext.current
    val activeRingCorner =
        dimensionResource(AgentGridDimens.activeRingCorner)
    val iconSize = dimensionResource(AgentGridDimens.iconSize)
    val iconCorner = dimensionResource(AgentGridDimens.iconCorner)
    // The Dp value is passed through unchanged; nothing here converts it to pixels.
    val iconCornerPx = iconCorner
    when (state) {
        is AgentGridPopupMenuState.InstalledAgent -> {
            // Each slot is placed from a rect captured in window coordinates. Density and
            // windowOffset go along with it so the slot can position that rect inside this box.
            AgentGridPopupHighlightSlot(
                density,
                windowOffset,
                onHighlightChanged,
                state.iconStackRectInWindow,
            ) {
                // Only the icon stack receives hasHighlight; the title slot draws the same way
                // whether or not a highlight is present.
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
                // The explore icons take no state, so they look the same for every ExploreMore
                // entry.
                AgentGridPopupExploreIcons(
                    iconSize = iconSize,
                    iconCornerPx = iconCornerPx,
                    contentScope = this,
                )
            }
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
