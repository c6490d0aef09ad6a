package com.quameza.kmp.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * A **popup / context menu** pinned to an anchor rect, drawn over a scrim.
 *
 * The user interacts directly with [entries] and the menu is dismissed on any outside tap
 * (or after an entry's `onClick` runs).
 *
 * @param visible shows/hides the overlay
 * @param anchorInWindow the anchor's bounds in window coordinates; an anchor smaller than 1px in
 * either dimension falls back to an 80px box centered on the overlay
 * @param entries the menu rows rendered top-to-bottom inside the popup `Surface`
 * @param onDismiss called when the user dismisses the menu (outside tap, or after an entry's
 * `onClick` runs)
 * @param highlight optional slot rendered between the scrim and the popup `Surface`; it receives
 * the overlay's position in window coordinates
 * @param menuMinWidth floor for the menu's width; the menu sizes to its content between this
 * floor and `screenWidth - 2 * menuMargin`
 * @param menuCorner corner radius of the menu's `Surface`
 * @param horizontalGapToAnchor horizontal gap kept between the menu and the anchor
 * @param overlayRect optional rect in window coordinates the menu is clamped into;
 * when null, the overlay's own bounds are used.
 * @param scrimColor the dim overlay drawn behind [highlight] and the menu; tapping it dismisses
 */
@Composable
fun AnchorAlignedLightPopupMenu(
    visible: Boolean,
    anchorInWindow: Rect,
    entries: List<LightPopupMenuEntry>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    menuMinWidth: Dp = LightPopupMenuDefaults.menuMinWidth,
    menuCorner: Dp = LightPopupMenuDefaults.menuCorner,
    horizontalGapToAnchor: Dp = LightPopupMenuDefaults.horizontalGapToAnchor,
    scrimColor: Color = LightPopupMenuDefaults.scrimColor,
    overlayRect: Rect? = null,
    highlight: @Composable BoxScope.(Offset) -> Unit = {},
) {
    // With no entries nothing is composed, so no scrim appears either.
    if (!visible || entries.isEmpty()) return
    val density = LocalDensity.current
    val menuMarginPx = with(density) { LightPopupMenuDefaults.menuMargin.toPx() }
    val horizontalGapPx = with(density) { horizontalGapToAnchor.toPx() }
    // This is read during layout, so updating it from onGloballyPositioned triggers another layout
    // pass with the real position.
    var overlayPositionInWindow by remember { mutableStateOf(Offset.Zero) }

    SubcomposeLayout(
        modifier =
            modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    overlayPositionInWindow = coordinates.localToWindow(Offset.Zero)
                },
    ) { constraints ->
        val screenWidthPx = constraints.maxWidth
        val screenHeightPx = constraints.maxHeight
        // The floor at 0 keeps Constraints valid when the margins exceed the width. For example,
        // 1080 - 2 * 48 gives 984.
        val menuWidthPx = (screenWidthPx - menuMarginPx * 2f).roundToInt().coerceAtLeast(0)
        val menuWidth = with(density) { menuWidthPx.toDp() }

        val measuredMenu =
            subcompose("menu") {
                Surface(
                    shape = RoundedCornerShape(menuCorner),
                    color = LightPopupMenuDefaults.backgroundColor,
                    shadowElevation = LightPopupMenuDefaults.menuShadowElevation,
                    modifier =
                        Modifier
                            .widthIn(min = menuMinWidth, max = menuWidth),
                ) {
                    Column(
                        modifier =
                            Modifier
                                .padding(LightPopupMenuDefaults.menuPadding)
                                .width(IntrinsicSize.Max),
                    ) {
                        entries.forEachIndexed { index, entry ->
                            if (index > 0) {
                                // Spacing goes only between rows, never before the first one.
                                Spacer(Modifier.height(LightPopupMenuDefaults.menuItemSpacing))
                            }
                            LightPopupMenuRow(
                                text = entry.text,
                                icon = entry.icon,
                                contentColor = entry.contentColor,
                                onClick = {
                                    entry.onClick()
                                    onDismiss()
                                },
                            )
                        }
                    }
                }
            }.first().measure(Constraints(maxWidth = menuWidthPx))

        var effectiveAnchor = anchorInWindow
        if ((effectiveAnchor.right - effectiveAnchor.left) < 1f ||
            (effectiveAnchor.bottom - effectiveAnchor.top) < 1f
        ) {
            // The centre is converted to window coordinates because computeLightPopupMenuOffsetPx
            // works in window space. On the first pass overlayPositionInWindow is still
            // Offset.Zero, so this uses overlay-local values until onGloballyPositioned updates
            // the state.
            val cx = screenWidthPx / 2f + overlayPositionInWindow.x
            val cy = screenHeightPx / 2f + overlayPositionInWindow.y
            effectiveAnchor =
                Rect(
                    left = cx - 40f,
                    top = cy - 40f,
                    right = cx + 40f,
                    bottom = cy + 40f,
                )
        }

        val menuOffsetPx =
            computeLightPopupMenuOffsetPx(
                anchorInWindow = effectiveAnchor,
                popupWidthPx = measuredMenu.width.toFloat(),
                popupHeightPx = measuredMenu.height.toFloat(),
                screenWidthPx = screenWidthPx.toFloat(),
                screenHeightPx = screenHeightPx.toFloat(),
                marginPx = menuMarginPx,
                gapPx = horizontalGapPx,
                overlayPositionInWindow = overlayPositionInWindow,
                clampRectInWindow = overlayRect,
            )

        val measuredScrim =
            subcompose("scrim") {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(scrimColor)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onDismiss,
                            ),
                )
            }

        val measuredHighlight =
            subcompose("highlight") {
                Box(modifier = Modifier.fillMaxSize()) {
                    highlight(overlayPositionInWindow)
                }
            }

        layout(screenWidthPx, screenHeightPx) {
            // Placement order is drawing order: scrim at the bottom, then the highlight, then the
            // menu on top.
            measuredScrim.forEach { it.measure(constraints).place(0, 0) }
            measuredHighlight.forEach { it.measure(constraints).place(0, 0) }
            // Unpacks the result of computeLightPopupMenuOffsetPx: x is in the high 32 bits, y in
            // the low 32. The toInt() on the low half recovers a negative y through
            // two's-complement truncation.
            measuredMenu.place((menuOffsetPx shr 32).toInt(), (menuOffsetPx and 0xFFFFFFFFL).toInt())
        }
    }
}

/**
 * One row inside [AnchorAlignedLightPopupMenu]: optional leading [icon] and single-line [text],
 * both tinted with [contentColor].
 */
@Composable
fun LightPopupMenuRow(
    text: String,
    icon: Painter?,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val rowInteractionSource = remember { MutableInteractionSource() }
    // The pressed state replaces the indication as the only touch feedback for the row.
    val isPressed by rowInteractionSource.collectIsPressedAsState()

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(LightPopupMenuDefaults.rowHeight)
                .clip(RoundedCornerShape(LightPopupMenuDefaults.rowCorner))
                .background(
                    if (isPressed) {
                        LightPopupMenuDefaults.pressedBackgroundColor
                    } else {
                        Color.Transparent
                    },
                )
                .clickable(
                    interactionSource = rowInteractionSource,
                    indication = null,
                    onClick = onClick,
                )
                .padding(horizontal = LightPopupMenuDefaults.rowHorizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(LightPopupMenuDefaults.iconSize),
                colorFilter = BlendModeColorFilter(contentColor, BlendMode.SrcIn),
            )
            Spacer(Modifier.size(LightPopupMenuDefaults.iconTextSpacing))
        }
        Text(
            text = text,
            color = contentColor,
            fontSize = LightPopupMenuDefaults.textSize,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Returns the menu's top-left offset relative to the overlay, packed as
 * `(x shl 32) or (y and 0xFFFFFFFF)` of the rounded pixel values, or 0 when the popup has no size.
 *
 * The menu goes left of the anchor if it fits, else right of it, else to the side with more room,
 * and is clamped into [clampRectInWindow] (or the overlay bounds) inset by [marginPx].
 */
fun computeLightPopupMenuOffsetPx(
    anchorInWindow: Rect,
    popupWidthPx: Float,
    popupHeightPx: Float,
    screenWidthPx: Float,
    screenHeightPx: Float,
    marginPx: Float,
    gapPx: Float,
    overlayPositionInWindow: Offset,
    clampRectInWindow: Rect? = null,
): Long {
    // A zero or negative size yields 0L, which places the popup at the overlay origin.
    if (popupWidthPx <= 0f || popupHeightPx <= 0f) {
        return 0L
    }

    val safeRect =
        clampRectInWindow
            ?: Rect(
                left = overlayPositionInWindow.x,
                top = overlayPositionInWindow.y,
                right = overlayPositionInWindow.x + screenWidthPx,
                bottom = overlayPositionInWindow.y + screenHeightPx,
            )
    val safeRight = safeRect.right
    val safeBottom = safeRect.bottom
    val minX = safeRect.left + marginPx
    val minY = safeRect.top + marginPx
    val maxX = safeRight - marginPx - popupWidthPx
    val maxY = safeBottom - marginPx - popupHeightPx
    // When the popup is wider or taller than the inset rect, max falls below min. Collapsing it to
    // min keeps coerceIn from throwing and pins the popup to the left or top margin.
    val clampedMaxX = if (maxX < minX) minX else maxX
    val clampedMaxY = if (maxY < minY) minY else maxY

    val spaceLeft = anchorInWindow.left - minX
    // Both spaces are measured from the margin-inset edges, not the raw rect edges.
    val spaceRight = safeRight - marginPx - anchorInWindow.right
    // The gap counts toward the required room, so a popup that only just fits without the gap goes
    // to the other side.
    val required = popupWidthPx + gapPx

    val rawOffsetX =
        when {
            // The left side is preferred. The right side is used only when the left lacks room for
            // the popup plus the gap.
            spaceLeft >= required -> {
                anchorInWindow.left - gapPx - popupWidthPx
            }

            spaceRight >= required -> {
                anchorInWindow.right + gapPx
            }

            else -> {
                // When neither side fits, the side with more room wins and ties go left. The
                // result is clamped so the popup may overlap the anchor.
                if (spaceLeft - gapPx >= spaceRight - gapPx) {
                    (anchorInWindow.left - gapPx - popupWidthPx).clampTo(minX, clampedMaxX)
                } else {
                    (anchorInWindow.right + gapPx).clampTo(minX, clampedMaxX)
                }
            }
        }
    val rawOffsetY =
        if (anchorInWindow.top + popupHeightPx <= safeBottom - marginPx) {
            anchorInWindow.top
        } else {
            anchorInWindow.bottom - popupHeightPx
        }

    val offsetX = rawOffsetX.clampTo(minX, clampedMaxX)
    val offsetY = rawOffsetY.clampTo(minY, clampedMaxY)
    // place() takes overlay-local pixels, so the overlay's window position is subtracted.
    val dialogOffsetX = offsetX - overlayPositionInWindow.x
    val dialogOffsetY = offsetY - overlayPositionInWindow.y
    // The mask stops a negative y's sign extension from overwriting x. For example, x = 10 and y =
    // -5 pack to 0x0000000AFFFFFFFB, which unpacks back to (10, -5).
    return (dialogOffsetX.roundToInt().toLong() shl 32) or
            (dialogOffsetY.roundToInt().toLong() and 0xFFFFFFFFL)
}

private fun Float.clampTo(
    min: Float,
    max: Float,
): Float = coerceIn(min, max)
