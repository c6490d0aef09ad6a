package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.kmp.internal.feature.store.model.isPausedState
import com.quameza.kmp.internal.util.RobotType

@Composable
fun AgentInstallingComposeItem(
    agent: AgentItem.InstallingAgent,
    index: Int,
    onClick: () -> Unit
) {

    val progress = agent.progressPercent
    // The color is chosen once per composition and read by both the arc and the pause circle, so
    // the two always match.
    val progressColor = if (pid == PID_OF_A2) "66F4EB35".fromColorHex() else "5EB4FF".fromColorHex()
    val sliderWidth = 12.dp
    val sliderHeight = 12.dp
    val sliderCorner = 2.dp
    val sliderSpace = 2.dp

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // Offscreen layer so the Src/Clear blend modes below only affect this item
                compositingStrategy = CompositingStrategy.Offscreen
            }) {
        val installCircleSize = dimensionResource(R.dimen.d_44dp)
        Box(
            modifier = Modifier.wrapContentHeight()
                .compressClickable(
                    pressScale = 0.01f,
                    onClick = onClick
                ).drawBehind {
                    // At zero progress no arc is drawn. A negative sweep runs counterclockwise
                    // from the top (-90 degrees).
                    if (progress > 0f) {
                        // 画底层的圆环
                        drawArc(
                            color = progressColor,  // 内圈底部颜色
                            startAngle = -90f,  // 从哪里开始绘制
                            sweepAngle = -progress,
                            useCenter = true
                        )
                    }
                    // A paused item covers the arc with a full circle. BlendMode.Src replaces the
                    // pixels under it instead of blending, so the arc does not show through a
                    // translucent color.
                    if (isPausedState(agent.state)) {
                        drawCircle(
                            color = progressColor,
                            radius = installCircleSize.toPx() / 2,
                            center = this.center,
                            blendMode = BlendMode.Src
                        )
                        // Two bars of a pause icon, cut out of the circle
                        val sliderX = sliderWidth.toPx()
                        val sliderY = sliderHeight.toPx()
                        // Centers a bar of sliderX by sliderY in the item. For example, with a
                        // 60px-wide item and a 12px bar, centerX is 24.
                        val centerX = (size.width - sliderX) / 2
                        val centerY = (size.height - sliderY) / 2
                        val corner = sliderCorner.toPx()
                        val space = sliderSpace.toPx()
                        // BlendMode.Clear makes these pixels transparent. Because of the offscreen
                        // layer, this clears only this item's circle and not what is behind the
                        // grid.
                        drawRoundRect(
                            color = Color.Transparent,
                            topLeft = Offset(centerX - space, centerY),
                            size = Size(sliderX, sliderY),
                            cornerRadius = CornerRadius(corner, corner),
                            blendMode = BlendMode.Clear
                        )
                        // The second bar is shifted right by the same space that the first bar is
                        // shifted left, so the pair stays centered.
                        drawRoundRect(
                            color = Color.Transparent,
                            topLeft = Offset(centerX + space, centerY),
                            size = Size(sliderX, sliderY),
                            cornerRadius = CornerRadius(corner, corner),
                            blendMode = BlendMode.Clear
                        )
                    }
                }
        ) {
            CompositionLocalProvider(
                LocalContentColor provides ColorWhite,
                LocalTextStyle provides CmnTextStyle(
                    color = ColorWhite,
                    size = 15.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-1).sp
                )
            ) {
                // matchParentSize makes the column take the clickable box's size without affecting
                // it, so the drawn circle and the content share one center.
                Column(
                    modifier = Modifier.matchParentSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier.size(iconSize),
                        painter = painterResource(agent.getIcon()),
                        contentDescription = stringResource(agent.displayName)
                    )
                    Spacer(modifier = Modifier.height(26.dp))
                    // A positive index shows queue status with the position and a truncated
                    // percent (42.7 shows as 42). Index 0 shows only the reminder.
                    Text(
                        text = if (index > 0) stringResource(
                            R.string.agent_manager_install_queue_status,
                            agent.reminder,
                            index,
                            progress.toInt()
                        ) else agent.reminder,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

@Composable
fun AgentManagerComposeAgentGrid(
    appList: List<AppAgent>,
    robotType: RobotType,
    modifier: Modifier = Modifier,
    shouldAddInstallButton: Boolean = false,
    isEditing: Boolean = false,
    showEditButton: Boolean = false,
    showInstallAutomatically: String? = null,
    progressState: Float = 0.0f,
    startEditing: (AppAgent) -> Unit,
    removeApp: (AppAgent) -> Unit = {},
    onStartInstallation: () -> Unit = {}
) {
    // Rebuilt only when the list or the flag changes. The install button is appended after every
    // installed app, so it always takes the last grid cell.
    val agentItems = remember(appList, shouldAddInstallButton) {
        buildList {
            appList.forEach {
                add(AgentItem.InstalledAgent(it))
            }
            if (shouldAddInstallButton) {
                add(AgentItem.StartInstallAgent())
            }
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.d_26dp)
        ),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // LazyVerticalGrid requires keys to be unique, so every item id must differ or the grid
        // throws when it lays out items.
        items(
            items = agentItems,
            key = { item -> item.id }
        ) { item ->
            when (item) {
                is AgentItem.InstalledAgent -> {
                    AgentInstalledComposeItem(
                        app = item.app,
                        previewMode = isEditing,
                        removable = item.app !in BUILT_IN_APPS && showEditButton,
                        editable = item.app in BUILT_IN_APPS && showEditButton,
                        editClick = startEditing,
                        removeClick = removeApp,
                    )

                }

                is AgentItem.StartInstallAgent -> {
                    AgentInstallComposeItem(
                        size = 60.dp,
                        padding = dimensionResource(R.dimen.item_horizontal_padding),
                        id = item.drawable,
                        reminder = item.reminder
                    ) {
                        onStartInstallation()
                    }
                }

                else -> {
                    AgentInstallingComposeItem(
                        agent = item as AgentItem.InstallingAgent,
                        index = item.index,
                        onClick = {
                            DownloadSessionRepo.getSessionById(item.id).action()
                        }
                    )
                }
            }
        }
    }
}
