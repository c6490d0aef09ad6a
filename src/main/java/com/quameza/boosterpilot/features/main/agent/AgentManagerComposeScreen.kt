package com.quameza.boosterpilot.features.main.agent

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

/**
 * Calls onUnsubscribe with this agent when the effect leaves composition.
 */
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

/**
 * Copies the agent's fields into an AgentResource for loadImg, passing ic_agent_logo as the
 * drawable argument.
 */
private fun bindIconImage(context: Context, agent: AppAgent, imageView: ImageView) {
    imageView.loadImg(
        context,
        AgentResource(
            ip = agent.ip,
            id = agent.id,
            logoResourcePath = agent.logoResourcePath,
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

/**
 * These read and write pairs only get or set value. Each is used with its own position state.
 */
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
    // Angle still to fill, shrinking as progress grows: 30% gives 360 * (1 - 0.3) = 252 degrees.
    // Values below 0 or above 100 are clamped, so the angle always stays within 0 to 360.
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
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellHeight)
            .padding(top = cellPadTop),
        contentAlignment = Alignment.TopStart
    ) {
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
                        // CENTER_CROP fills the square without stretching, and the clip rounds the
                        // corners.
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
                // Fills the whole icon area with the dark colour, then cuts a round hole in the
                // centre.
                drawInstallingRing(
                    this,
                    progressColor,
                    iconCorner,
                    colorTransparent,
                    installingHoleSize
                )
            }
            // Not clipped to the icon shape. It is sized to the progress circle and centred by the
            // parent Box.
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
        // Drawn in the same Box as the icon. It is pushed down by nameAreaTop so the name sits
        // below the icon instead of overlapping it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = nameAreaTop),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Long names are cut to one line with an ellipsis.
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
    // Both a null and an empty URL fall back to the default drawable.
    if (!agent.bitmapUrl.isNullOrEmpty()) {
        // The request is bound to the view. A later call for the same view replaces the earlier
        // load.
        Glide.with(imageView).load(agent.bitmapUrl).into(imageView)
    } else {
        imageView.setImageResource(R.drawable.ic_agent_default)
    }
}

/** 提供 AgentInstallingComposeItem 使用的图层合成设置。 */
private fun setLayerCompositing(scope: GraphicsLayerScope) {
    // Offscreen makes the canvas draw into its own layer, so the Clear blend mode erases only that
    // layer's pixels and the icon underneath shows through the hole.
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
    // Converts the same iconCorner used by the clip shape, so the dark mask's corners match the
    // icon's rounded corners.
    val w = scope.run { iconCorner.toPx() }
    scope.drawRoundRect(progressColor, cornerRadius = CornerRadius(w, w))
    // The dimension is the hole's diameter, so the radius is half of it.
    val circleRadiusPx = scope.run { installingHoleSize.toPx() } / 2
    // 用 Clear 混合模式在遮罩中央挖出圆孔
    scope.drawCircle(
        color = colorTransparent,
        radius = circleRadiusPx,
        center = Offset(scope.center.x, scope.center.y),
        blendMode = BlendMode.Clear
    )
}
