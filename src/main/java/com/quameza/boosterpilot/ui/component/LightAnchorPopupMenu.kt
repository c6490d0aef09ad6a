/*
 * Shows a popup menu of icon-and-text rows beside an anchor rectangle given in window coordinates.
 * It sits over a full-host scrim that dismisses the menu when tapped. The composable subcomposes
 * and measures the menu first, then passes its measured size, the anchor and the host's window
 * position to computeLightPopupMenuOffsetPx, which returns the menu's top-left corner relative to
 * the host. Scrim, caller content and menu are then placed in that order, so the menu draws on
 * top. The host's window position lives in state written by onGloballyPositioned, so it reads
 * Offset.Zero until the host has been positioned once.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.quameza.boosterpilot.R
import kotlin.math.roundToInt

/**
 * 使用浅色 Surface 承载条目的锚点菜单，菜单位置由 [computeLightPopupMenuOffsetPx] 计算。
 */
@Composable
fun AnchorAlignedLightPopupMenu(
    expanded: Boolean,
    anchorInWindow: Rect,
    entries: List<LightPopupMenuEntry>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    popupWidth: Dp? = null,
    cornerRadius: Dp = dimensionResource(R.dimen.d_20dp),
    popupGap: Dp? = null,
    /** `null` 时使用 25% 透明度的黑色遮罩 */
    scrimColor: Color? = null,
    /** 限制菜单位置的窗口矩形；`null` 时使用宿主覆盖的区域 */
    clampRect: Rect? = null,
    /** 优先使用的限制区域（窗口坐标），条件见 [computeLightPopupMenuOffsetPx] */
    preferredClampRect: Rect? = null,
    content: @Composable BoxScope.(hostInWindowTopLeft: Offset) -> Unit = {},
) {
    // Nothing is composed when collapsed or when there are no entries, so no scrim is shown and no
    // layout runs.
    if (!expanded || entries.isEmpty()) return

    val overlayScrim = scrimColor ?: colorResource(R.color.black).copy(alpha = 0.25f)
    val density = LocalDensity.current
    val menuWidth = popupWidth ?: dimensionResource(R.dimen.d_180dp)
    val gap = popupGap ?: dimensionResource(R.dimen.d_8dp)
    val menuPadding = dimensionResource(R.dimen.d_8dp)
    val itemSpacing = dimensionResource(R.dimen.d_8dp)
    val screenMargin = dimensionResource(R.dimen.d_8dp)
    val shadowElevation = dimensionResource(R.dimen.d_8dp)

    // Margin and gap are converted to pixels here because the layout and the offset math below
    // work only in pixels.
    val popupMarginPx = with(density) { screenMargin.toPx() }

    val popupGapPx = with(density) { gap.toPx() }

    /** 宿主左上角在窗口中的坐标，与 [anchorInWindow] 同系 */
    var hostInWindowTopLeftPx by remember { mutableStateOf(Offset.Zero) }
    SubcomposeLayout(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { hostInWindowTopLeftPx = it.localToWindow(Offset.Zero) },
    ) { constraints ->
        val parentW = constraints.maxWidth.toFloat()
        val parentH = constraints.maxHeight.toFloat()
        // 菜单最大宽度：宿主宽度减去左右边距
        val menuMaxWidthPx = (constraints.maxWidth - popupMarginPx * 2f).roundToInt().coerceAtLeast(0)
        val menuMaxWidthDp = with(density) { menuMaxWidthPx.toDp() }
        // Height is left unbounded so a long entry list is measured at its full height; the offset
        // function then clamps its position instead of shrinking it.
        val menuConstraints = Constraints(
            minWidth = 0,
            maxWidth = menuMaxWidthPx,
            minHeight = 0,
            maxHeight = Constraints.Infinity,
        )
        // The menu is measured before the other slots because its real width and height decide
        // where it is placed.
        val menuPlaceable = subcompose("menu") {
            Surface(
                modifier = Modifier.widthIn(
                    min = menuWidth,
                    max = menuMaxWidthDp,
                ),
                shape = RoundedCornerShape(cornerRadius),
                color = colorResource(R.color.popup_menu_light_bg),
                tonalElevation = 0.dp,
                shadowElevation = shadowElevation,
            ) {
                // IntrinsicSize.Max makes the column as wide as its widest row, so every row,
                // which uses fillMaxWidth, gets that same width, bounded by the Surface's widthIn
                // range.
                Column(modifier = Modifier.padding(menuPadding).width(IntrinsicSize.Max)) {
                    entries.forEachIndexed { index, entry ->
                        if (index > 0) {
                            Spacer(modifier = Modifier.height(itemSpacing))
                        }
                        LightPopupMenuRow(
                            text = entry.text,
                            icon = entry.icon,
                            contentColor = entry.contentColor,
                            iconSize = entry.iconSize ?: dimensionResource(R.dimen.d_18dp),
                            onClick = {
                                entry.onClick()
                                onDismiss()
                            },
                        )
                    }
                }
            }
        }.first().measure(menuConstraints)

        // 锚点过小时，以宿主中心的 80px 方块作为锚点
        val effectiveAnchor = if (
            anchorInWindow.right - anchorInWindow.left < 1f ||
            anchorInWindow.bottom - anchorInWindow.top < 1f
        ) {
            // The fallback anchor is the host centre converted to window coordinates; e.g. a
            // 400x800 host at window (0,100) gives centre (200,500) and the square
            // (160,460,240,540).
            val centerX = parentW / 2f + hostInWindowTopLeftPx.x
            val centerY = parentH / 2f + hostInWindowTopLeftPx.y
            Rect(centerX - 40f, centerY - 40f, centerX + 40f, centerY + 40f)
        } else {
            anchorInWindow
        }

        // The returned offset is already relative to the host, so it can be passed straight to
        // place().
        val menuOffset = computeLightPopupMenuOffsetPx(
            anchorInWindow = effectiveAnchor,
            popupWidthPx = menuPlaceable.width.toFloat(),
            popupHeightPx = menuPlaceable.height.toFloat(),
            screenWidthPx = parentW,
            screenHeightPx = parentH,
            marginPx = popupMarginPx, gapPx = popupGapPx,
            overlayPositionInWindow = hostInWindowTopLeftPx,
            clampRectInWindow = clampRect,
            preferredClampRectInWindow = preferredClampRect,
        )

        // The scrim click has no indication; taps that land on the menu are handled by the menu,
        // which is placed above it.
        val scrimMeasurables = subcompose("scrim") {
            // 全屏遮罩，点击时关闭菜单
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(overlayScrim)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
            )
        }
        val highlightMeasurables = subcompose("highlight") {
            Box(modifier = Modifier.fillMaxSize()) {
                // Caller content receives the host's window top-left so it can turn window-space
                // rectangles, such as the anchor, into host-local positions.
                content(hostInWindowTopLeftPx)
            }
        }
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Placement order sets drawing order: scrim at the bottom, caller content above it,
            // menu on top.
            scrimMeasurables.forEach { it.measure(constraints).place(0, 0) }
            highlightMeasurables.forEach { it.measure(constraints).place(0, 0) }
            menuPlaceable.place(menuOffset.x, menuOffset.y)
        }
    }
}

@Composable
fun LightPopupMenuRow(
    text: String,
    icon: Painter,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = dimensionResource(R.dimen.d_18dp),
) {
    // A dedicated interaction source lets the row read its pressed state and draw its own pressed
    // background, since the default indication is turned off.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.d_40dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.d_12dp)))
            .background(
                if (isPressed) colorResource(R.color.popup_menu_light_bg_pressed)
                else colorResource(R.color.transparent),
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = dimensionResource(R.dimen.d_10dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SrcIn keeps the icon's alpha shape and fills it with contentColor, so the icon and the
        // text share one colour.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            colorFilter = androidx.compose.ui.graphics.BlendModeColorFilter(
                contentColor,
                androidx.compose.ui.graphics.BlendMode.SrcIn,
            ),
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.d_8dp)))
        Text(
            text = text,
            color = contentColor,
            fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * 计算菜单左上角相对于宿主（[overlayPositionInWindow]）的像素偏移。
 * 优先放在锚点左侧，其次右侧，都放不下时选择空间较大的一侧并限制在可用区域内；
 * 纵向与锚点顶部对齐，超出底部时改为与锚点底部对齐。
 */
public fun computeLightPopupMenuOffsetPx(
    anchorInWindow: Rect,
    popupWidthPx: Float,
    popupHeightPx: Float,
    screenWidthPx: Float,
    screenHeightPx: Float,
    marginPx: Float,
    gapPx: Float,
    overlayPositionInWindow: Offset,
    /**
     * 限制菜单位置的窗口矩形；为 `null` 时使用从 [overlayPositionInWindow] 起、大小为屏幕宽高的矩形。
     */
    clampRectInWindow: Rect? = null,
    /**
     * 优先使用的限制区域：高度能容纳菜单且锚点左侧或右侧能放下菜单时，代替 [clampRectInWindow]。
     */
    preferredClampRectInWindow: Rect? = null,
): IntOffset {
    // A size that is zero or negative yields a zero offset, so the menu lands at the host's
    // top-left.
    if (popupWidthPx <= 0f || popupHeightPx <= 0f) return IntOffset.Zero

    val overlayOffset = overlayPositionInWindow
    // The default bounds start at the host's window position and span the host's pixel size.
    val screenRect = clampRectInWindow ?: run {
        val o = Offset(overlayOffset.x, overlayOffset.y)
        Rect(o.x, o.y, o.x + screenWidthPx, o.y + screenHeightPx)
    }
    val fullScreenContentRectInWindow = screenRect
    val fromParentFirst = preferredClampRectInWindow
    val anchorRightEdge = anchorInWindow.right
    val anchorLeftEdge = anchorInWindow.left
    val horizontalShowSlackCheckPx = marginPx
    val needSlackPx = popupWidthPx + gapPx
    // Each side must fit the popup width plus the gap after one margin is kept from the preferred
    // rect's edge; with no preferred rect both checks pass trivially.
    val okInParentLeft = fromParentFirst == null ||
        (anchorLeftEdge - (fromParentFirst.left + horizontalShowSlackCheckPx)) >= needSlackPx
    val okInParentRight = fromParentFirst == null ||
        (fromParentFirst.right - horizontalShowSlackCheckPx - anchorRightEdge) >= needSlackPx
    // Example: a preferred rect (0,0,300,600) with margin 16, popup 200x150, gap 16 and anchor
    // left 240 is usable, since 600 ≥ 182 and 240 - 16 = 224 ≥ 216.
    val parentContextUsable = fromParentFirst != null &&
        (fromParentFirst.bottom - fromParentFirst.top) >= 2f * marginPx + popupHeightPx &&
        (okInParentLeft || okInParentRight)
    val sAnchorFlip = if (parentContextUsable) fromParentFirst else null
    val effectiveWindowContentRect = sAnchorFlip ?: fullScreenContentRectInWindow

    fun clampX(minV: Float, maxV: Float, value: Float): Float =
        value.coerceIn(minV, maxV)

    fun clampY(minV: Float, maxV: Float, value: Float): Float =
        value.coerceIn(minV, maxV)

    val effectiveMenuLeftMin = effectiveWindowContentRect.left + marginPx
    val effectiveMenuTopMin = effectiveWindowContentRect.top + marginPx

    // When the area is narrower than popup plus margins, the max collapses to the min, which keeps
    // coerceIn from throwing on an inverted range and pins the menu at the left margin.
    val effectiveMenuRightMax = (effectiveWindowContentRect.right - marginPx - popupWidthPx).let {
        if (it < effectiveMenuLeftMin) effectiveMenuLeftMin else it
    }
    // The same collapse applies vertically, pinning a too-tall menu at the top margin.
    val effectiveMenuBottomMax = (effectiveWindowContentRect.bottom - marginPx - popupHeightPx).let {
        if (it < effectiveMenuTopMin) effectiveMenuTopMin else it
    }

    // 与锚点顶部对齐会超出底部时，改为与锚点底部对齐
    val shouldMoveAboveKeyboard =
        anchorInWindow.top + popupHeightPx > effectiveWindowContentRect.bottom - marginPx

    // A side counts as fitting only if it holds the whole popup width plus the gap.
    val horizontalPad = popupWidthPx + gapPx
    val spaceLeft = anchorLeftEdge - effectiveMenuLeftMin
    val spaceRight = effectiveWindowContentRect.right - marginPx - anchorRightEdge
    val okLeft = spaceLeft >= horizontalPad
    val okRight = spaceRight >= horizontalPad

    // Left wins when both sides fit; when neither fits, the side with more room is used and the
    // result is clamped into bounds.
    val xAnchorCandidate = when {
        okLeft -> (anchorLeftEdge - gapPx) - popupWidthPx
        okRight -> anchorRightEdge + gapPx
        // The gap cancels out of both sides, so this compares spaceLeft with spaceRight, and a tie
        // goes to the left.
        spaceLeft - gapPx >= spaceRight - gapPx -> {
            clampX(effectiveMenuLeftMin, effectiveMenuRightMax, anchorLeftEdge - gapPx - popupWidthPx)
        }
        else -> clampX(
            effectiveMenuLeftMin,
            effectiveMenuRightMax,
            anchorRightEdge + gapPx,
        )
    }
    // This second clamp also covers the first two branches, e.g. keeping a right-side placement
    // from running past the right margin.
    val containerLeftX = clampX(
        effectiveMenuLeftMin,
        effectiveMenuRightMax,
        xAnchorCandidate,
    )
    val xGlobalPx = containerLeftX

    val yGlobalPreferPx = if (shouldMoveAboveKeyboard) {
        anchorInWindow.bottom - popupHeightPx
    } else {
        anchorInWindow.top
    }
    // Clamping can still leave the menu overlapping the anchor when the area is too short for
    // either vertical alignment.
    val yGlobalPx = clampY(
        effectiveMenuTopMin,
        effectiveMenuBottomMax,
        yGlobalPreferPx,
    )

    // Subtracting the host's window position turns window coordinates into host-local ones for
    // place().
    val xPx = xGlobalPx - overlayOffset.x
    val yPx = yGlobalPx - overlayOffset.y
    // Both coordinates are rounded to whole pixels, because placement takes integer offsets.
    return IntOffset(xPx.roundToInt(), yPx.roundToInt())
}
