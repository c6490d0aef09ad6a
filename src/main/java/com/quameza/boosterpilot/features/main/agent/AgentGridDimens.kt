package com.quameza.boosterpilot.features.main.agent

import com.quameza.boosterpilot.R

/**
 * Dimension resources shared by the agent grid cells (installed, installing, explore-more) and the
 * popup highlight, so every cell lines up: a 100dp cell with 8dp top padding, leaving 92dp; a 64dp
 * icon background holding a 56dp icon; and the name area starting 68dp below the padding, so a 12dp
 * name, 1dp and an 8dp shortcut end at 89dp, and the explore-more label's two 12dp lines at 92dp.
 */
internal object AgentGridDimens {
    val cellHeight = R.dimen.d_100dp
    val cellPadTop = R.dimen.d_8dp
    val iconBgSize = R.dimen.d_64dp
    val iconSize = R.dimen.d_56dp
    val iconCorner = R.dimen.d_14dp
    val activeRingCorner = R.dimen.d_16dp
    val nameAreaTop = R.dimen.d_68dp
    val installingHoleSize = R.dimen.d_40dp
    val installingProgressCircleSize = R.dimen.d_36dp
    val installingPausedHoleSize = R.dimen.d_36dp
    val installingPausedRectWidth = R.dimen.d_4dp
    val installingPausedRectHeight = R.dimen.d_14dp
    val installingPausedRectCornerRadius = R.dimen.d_2dp
    val installingPausedRectXOffset = R.dimen.d_4dp
}

/**
 * How a grid icon moves: Bouncing while its agent is being switched to, None otherwise.
 */
internal enum class AgentGridIconMotion {
    None,
    Bouncing,
}
