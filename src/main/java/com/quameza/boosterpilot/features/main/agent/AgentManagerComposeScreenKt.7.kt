package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import java.util.Collections
import org.koin.compose.currentKoinScope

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
    // Coordinates are kept rather than rectangles, so window positions are read at long-press time
    // and reflect any scrolling since layout. All three stay null until first placement.
    var globalInstallRect by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var globalIconRect by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var globalNameRect by remember { mutableStateOf<LayoutCoordinates?>(null) }

    val scope = currentKoinScope()
    val trackService = remember(scope) { scope.get<TrackService>() }

    fun emitShowMenu() {
        // Argument order: the inner icon box feeds trayInstall, the icon background feeds
        // iconMenuGlobal, and the name area feeds nameMenuGlobal. Any block that is null or
        // detached is passed as Rect.Zero.
        onShowAddAgentMenu(
            agentGridWindowRect(globalInstallRect),
            agentGridWindowRect(globalIconRect),
            agentGridWindowRect(globalNameRect),
        )
        // Tracked after the callback, once for every long press.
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
    // offsetY is always 0f here, so even Bouncing yields a zero translation.
    val iconMotionModifier = rememberAgentGridIconMotionModifier(iconMotion, 0f)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellH)
            .padding(top = cellPadTop)
            .pointerInput(Unit) {
                // Only long press is handled; a plain tap does nothing.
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
                Image(
                    painter = painterResource(id = R.drawable.ic_agent_explore),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Alpha 0 during a drag keeps layout, so positions are still reported while hidden.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = cellNameAreaTop)
                .alpha(if (isDragging) 0f else 1f)
                .onGloballyPositioned { c -> globalNameRect = c },
            contentAlignment = Alignment.Center
        ) {
            // Long labels wrap to two lines, then ellipsize.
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
    // The dp value is reused as sp, so a 12dp resource gives 12.sp and follows the font scale. A
    // line height equal to the size, with Trim.Both and no font padding, leaves no extra leading.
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
    // Null means the block has not been placed yet.
    if (c == null || !c.isAttached) return Rect.Zero
    val o = c.localToWindow(Offset.Zero)
    val s = c.size
    // Size is in px. For example, origin (100, 200) and size 48×48 give Rect(100, 200, 148, 248).
    return Rect(o.x, o.y, o.x + s.width, o.y + s.height)
}

/**
 * [AgentGridIconMotion.Bouncing] 时返回按 [offsetY] 纵向平移的图层修饰符，否则返回空 [Modifier]。
 */
@Composable
private fun rememberAgentGridIconMotionModifier(motion: AgentGridIconMotion, offsetY: Float): Modifier =
    remember(motion, offsetY) {
        // Any motion other than Bouncing adds no graphics layer.
        if (motion == AgentGridIconMotion.Bouncing) {
            Modifier.graphicsLayer { translationY = offsetY }
        } else {
            Modifier
        }
    }
