/*
 * Renders a markdown string as a rounded, translucent card inside a vertically scrolling area,
 * using the mikepenz markdown library with its own colors, typography, headers, horizontal rules
 * and tables. MarkDownView builds the colors and typography and wraps MarkDownContent in a
 * scrolling Column. MarkdownVerticalScrollbar is overlaid on that Column and reads the same
 * ScrollState to draw a thumb that fades in and out. MarkDownContent sends link taps through a
 * replacement UriHandler, and gives the image transformer a callback that stores image URLs in a
 * preview state for MarkdownImagePreviewHost. Tables are rebuilt from the GFM syntax tree as a
 * header plus rows of equal-width cells, with divider lines drawn between rows and between cells.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mikepenz.markdown.compose.LocalMarkdownComponents
import com.mikepenz.markdown.compose.LocalMarkdownDimens
import com.mikepenz.markdown.compose.MarkdownElement
import com.mikepenz.markdown.compose.components.markdownComponents
import com.mikepenz.markdown.compose.elements.MarkdownHeader
import com.mikepenz.markdown.compose.elements.MarkdownTableBasicText
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography
import com.mikepenz.markdown.model.MarkdownColors
import com.mikepenz.markdown.model.MarkdownTypography
import com.mikepenz.markdown.model.markdownPadding
import com.mikepenz.markdown.model.rememberMarkdownState
import kotlinx.coroutines.delay
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.findChildOfType
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMTokenTypes

/**
 * How long the scrollbar thumb stays visible after scrolling stops before it starts fading out.
 */
private const val MarkdownScrollbarHideDelayMillis = 600L
internal val MarkdownDividerColor = Color(0xFFBCBCBC).copy(alpha = 0.16f)
internal val MarkdownDividerWidth = 488.dp
internal val MarkdownDividerThickness = 1.dp
private val MarkdownLinkColor = Color(0xFF339AFF)
private val MarkdownTableCornerRadius = 8.dp
private val MarkdownTableRowHeight = 32.dp
/**
 * The table border and the table divider lines reuse the general divider thickness and color, so
 * changing those also changes the tables.
 */
private val MarkdownTableBorderThickness = MarkdownDividerThickness
private val MarkdownTableBorderColor = MarkdownDividerColor
private val MarkdownTableDividerColor = MarkdownDividerColor
private val MarkdownTableHeaderBackgroundColor = Color.White.copy(alpha = 0.08f)
private val MarkdownTableHeaderTextColor = Color.White
private val MarkdownTableBodyTextColor = Color(0xFFD9D9D9)
private val MarkdownTableCellHorizontalPadding = 12.dp
private val MarkdownHeaderVerticalSpacing = 16.dp
/**
 * Several container and scrollbar values below are aliases of table and header values. For
 * example, the horizontal padding equals the 32dp table row height, so changing one of the aliased
 * constants moves the other too.
 */
private val MarkdownContainerHorizontalPadding = MarkdownTableRowHeight
private val MarkdownContainerTopPadding = 10.dp
private val MarkdownContainerBottomPadding = MarkdownContainerTopPadding
private val MarkdownContainerCornerRadius = MarkdownHeaderVerticalSpacing
private val MarkdownContainerBackgroundColor = Color(0x66000000)
private val MarkdownScrollbarWidth = 4.dp
private val MarkdownScrollbarMinThumbHeight = 24.dp
private val MarkdownScrollbarEndPadding = MarkdownTableCornerRadius
private val MarkdownScrollbarVerticalPadding = MarkdownTableCellHorizontalPadding
/**
 * The thumb color carries its own alpha of 0.3, which the fade alpha multiplies at draw time.
 */
private val MarkdownScrollbarThumbColor = MarkdownTableHeaderTextColor.copy(alpha = 0.3f)

/**
 * Public entry point. When onLinkClick is null, links go to the platform's UriHandler from the
 * composition.
 */
@Composable
fun MarkDownView(markdownContent: String, modifier: Modifier = Modifier, onLinkClick: ((String) -> Unit)? = null) {
    val componentColor = markdownColor(
        text = MarkdownTableBodyTextColor,
        codeBackground = Color.Transparent,
        inlineCodeBackground = Color.Transparent,
        dividerColor = MarkdownDividerColor,
        tableBackground = Color.Transparent
    )
    val typography = markdownTypography(
        h1 = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.sp
        ),
        h2 = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        ),
        h3 = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        ),
        h4 = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        ),
        text = TextStyle(
            color = MarkdownTableBodyTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ),
        code = TextStyle(
            color = MarkdownTableBodyTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        ),
        inlineCode = TextStyle(
            color = MarkdownTableBodyTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        ),
        quote = TextStyle(
            color = Color(0xFFA6A6A6),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        ),
        paragraph = TextStyle(
            color = MarkdownTableBodyTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ),
        list = TextStyle(
            color = MarkdownTableBodyTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ),
        textLink = TextLinkStyles(
            style = SpanStyle(
                color = MarkdownLinkColor,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        )
    )
    // Blank or whitespace-only content returns before any layout, so no padding, card or scrollbar
    // takes up space.
    if (markdownContent.isBlank()) {
        return
    }
    // One ScrollState is shared by the scrolling Column and the scrollbar, so the thumb follows
    // the content's scroll position.
    val containerScrollState = rememberScrollState()

    // Only the start, end and top are padded here. The bottom gap comes from the Spacer inside the
    // scrolling Column, so it scrolls with the content instead of staying fixed.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = MarkdownContainerHorizontalPadding,
                top = MarkdownContainerTopPadding,
                end = MarkdownContainerHorizontalPadding
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(containerScrollState)
        ) {
            // Modifier order matters: clip comes first so the background fills the rounded shape,
            // and the 22dp padding is applied inside that background.
            MarkDownContent(
                markdownContent = markdownContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(MarkdownContainerCornerRadius))
                    .background(MarkdownContainerBackgroundColor)
                    .padding(
                        start = 22.dp,
                        end = 22.dp
                    ),
                componentColor = componentColor,
                typography = typography,
                onLinkClick = onLinkClick
            )
            // Because this Spacer sits inside the scroll, the space under the card only shows once
            // the user scrolls to the end.
            Spacer(modifier = Modifier.height(MarkdownContainerBottomPadding))
        }
        // Drawn after the Column inside the Box, so it sits on top of the content at the end edge,
        // inset from the top and bottom.
        MarkdownVerticalScrollbar(
            scrollState = containerScrollState,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    top = MarkdownScrollbarVerticalPadding,
                    end = MarkdownScrollbarEndPadding,
                    bottom = MarkdownScrollbarVerticalPadding
                )
        )
    }
}

/**
 * Emits nothing when maxValue is zero or less, meaning the content fits and there is nothing to
 * scroll.
 */
@Composable
private fun MarkdownVerticalScrollbar(
    scrollState: androidx.compose.foundation.ScrollState,
    modifier: Modifier = Modifier,
    thumbColor: Color = MarkdownScrollbarThumbColor,
    width: Dp = MarkdownScrollbarWidth,
    minThumbHeight: Dp = MarkdownScrollbarMinThumbHeight
) {
    if (scrollState.maxValue <= 0) {
        return
    }
    // Starts hidden, so the thumb stays invisible until the first scroll.
    var isVisible by remember { mutableStateOf(false) }
    // This alpha is read inside drawWithContent. Each animation frame therefore redraws the thumb
    // with the new opacity.
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        label = "markdownScrollbarAlpha"
    )

    // Show the thumb while scrolling and hide it shortly after scrolling stops.
    LaunchedEffect(scrollState.isScrollInProgress) {
        // The effect restarts each time isScrollInProgress changes. If scrolling resumes during
        // the delay, the running effect is cancelled before it can set isVisible to false, so the
        // thumb stays shown.
        if (scrollState.isScrollInProgress) {
            isVisible = true
        } else {
            delay(MarkdownScrollbarHideDelayMillis)
            isVisible = false
        }
    }

    // A 4dp-wide strip spanning the padded height. It has no children of its own, and the thumb is
    // painted in its draw phase.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(width)
            .drawWithContent {
                drawMarkdownScrollbar(
                    scrollState = scrollState,
                    minThumbHeight = minThumbHeight,
                    thumbColor = thumbColor,
                    alpha = alpha
                )
            }
    )
}

/**
 * Runs at draw time, so it picks up the latest scroll value and alpha. size is the scrollbar box's
 * own padded height, which the code uses as the viewport in the ratio.
 */
private fun ContentDrawScope.drawMarkdownScrollbar(
    scrollState: androidx.compose.foundation.ScrollState,
    minThumbHeight: Dp,
    thumbColor: Color,
    alpha: Float
) {
    // Draws the box's own content first, so the thumb is painted over it.
    drawContent()

    // A fully faded thumb is skipped.
    if (alpha <= 0f) {
        return
    }

    // Guards the division by maxScrollable below.
    val maxScrollable = scrollState.maxValue.toFloat()
    if (maxScrollable <= 0f) {
        return
    }

    // A zero height would make the thumb size formula meaningless, so drawing stops.
    val viewportHeight = size.height
    if (viewportHeight <= 0f) {
        return
    }

    // Thumb height is proportional to the visible share of the content, but never below the minimum.
    val thumbHeight = (viewportHeight * viewportHeight / (viewportHeight + maxScrollable))
        .coerceIn(minOf(minThumbHeight.toPx(), viewportHeight), viewportHeight)
    // trackRange is the distance the thumb can travel. Example: a 400px viewport with
    // maxScrollable 600 gives a thumb of 400*400/1000 = 160px and a track range of 240px. The
    // lower bound of coerceIn uses minOf so it cannot exceed the viewport height, because coerceIn
    // throws when its minimum is greater than its maximum.
    val trackRange = viewportHeight - thumbHeight
    // Continuing the example, a scroll value of 300 gives a fraction of 0.5, so the thumb offset
    // is 120px. The clamp keeps the thumb inside the track.
    val thumbOffset = trackRange * (scrollState.value / maxScrollable).coerceIn(0f, 1f)

    // The thumb's own alpha is multiplied by the fade alpha, so 0.3 times 0.5 gives 0.15 mid-fade.
    // A corner radius equal to the width rounds the ends.
    drawRoundRect(
        color = thumbColor.copy(alpha = thumbColor.alpha * alpha),
        topLeft = Offset(0f, thumbOffset),
        size = Size(size.width, thumbHeight),
        cornerRadius = CornerRadius(size.width, size.width)
    )
}

/**
 * Shows the preview dialog only while the state holds a non-null imageUrl. Dismissing it is handed
 * to the state's dismiss.
 */
@Composable
private fun MarkdownImagePreviewHost(
    previewState: MarkdownImagePreviewState
) {
    previewState.imageUrl?.let { imageUrl ->
        ZoomableImagePreviewDialog(
            imageUrl = imageUrl,
            onDismiss = previewState::dismiss
        )
    }
}

/**
 * Wires the Markdown renderer to the custom components, the link routing and the image preview. It
 * repeats the blank check, so it is safe to call directly.
 */
@Composable
private fun MarkDownContent(
    markdownContent: String,
    modifier: Modifier = Modifier,
    componentColor: MarkdownColors = markdownColor(),
    typography: MarkdownTypography = markdownTypography(),
    onLinkClick: ((String) -> Unit)? = null
) {
    if (markdownContent.isBlank()) {
        return
    }

    // The preview state is keyed on the content, so new content creates a fresh state and drops
    // any open preview.
    val imagePreviewState = remember(markdownContent) { MarkdownImagePreviewState() }
    // Keyed on the preview state, so the transformer is rebuilt together with that state and
    // always reports to the current one.
    val imageTransformer = remember(imagePreviewState) {
        PreviewableMarkdownImageTransformer { imageUrl -> imagePreviewState.show(imageUrl) }
    }
    // The content is handed to the library's state holder. The loading slot below is rendered
    // while that state is not ready.
    val preparedState = rememberMarkdownState(markdownContent)
    val fallbackUriHandler = LocalUriHandler.current
    // Rebuilt when either the fallback handler or the callback changes, so the handler never calls
    // a stale lambda.
    val customUriHandler = remember(fallbackUriHandler, onLinkClick) {
        object : UriHandler {
            override fun openUri(uri: String) {
                val customCallback = onLinkClick
                if (customCallback != null) {
                    customCallback.invoke(uri)
                } else {
                    fallbackUriHandler.openUri(uri)
                }
            }
        }
    }
    // Only headings 1 to 4, horizontal rules and tables are replaced; every other element keeps
    // the library default. The table receives typography.table as its base text style, and each
    // row restyles it.
    val markdownComponents = markdownComponents(
        heading1 = { UserManualMarkdownHeader(it.content, it.node, it.typography.h1) },
        heading2 = { UserManualMarkdownHeader(it.content, it.node, it.typography.h2) },
        heading3 = { UserManualMarkdownHeader(it.content, it.node, it.typography.h3) },
        heading4 = { UserManualMarkdownHeader(it.content, it.node, it.typography.h4) },
        horizontalRule = {
            HorizontalDivider(
                modifier = Modifier.width(MarkdownDividerWidth),
                thickness = MarkdownDividerThickness,
                color = MarkdownDividerColor
            )
        },
        table = { UserManualMarkdownTable(it.content, it.node, it.typography.table) }
    )
    // The replacement UriHandler is provided only to the Markdown subtree, so link opens inside it
    // go through onLinkClick when one is set.
    CompositionLocalProvider(
        LocalUriHandler provides customUriHandler
    ) {
        // Block padding is set to 0dp. Vertical spacing around headings therefore comes from the
        // 16dp padding in UserManualMarkdownHeader.
        Markdown(
            markdownState = preparedState,
            colors = componentColor,
            typography = typography,
            modifier = modifier,
            padding = markdownPadding(block = 0.dp),
            imageTransformer = imageTransformer,
            components = markdownComponents,
            loading = {
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner's Box reuses the card modifier, so the loading state has the
                    // same rounded background and horizontal padding as the content.
                    CircularProgressIndicator()
                }
            }
        )
    }
    // Placed outside the provider, after Markdown, so the preview dialog is composed whenever the
    // state holds a URL, whatever the Markdown content is showing.
    MarkdownImagePreviewHost(previewState = imagePreviewState)

}

/**
 * Wraps the library header in 16dp of padding above and below.
 */
@Composable
internal fun UserManualMarkdownHeader(
    content: String,
    header: ASTNode,
    style: TextStyle
) {
    Box(
        modifier = Modifier.padding(vertical = MarkdownHeaderVerticalSpacing)
    ) {
        MarkdownHeader(content, header, style)
    }

}

/**
 * The column count is the number of CELL children of the HEADER node, or 0 when the table has no
 * header. The table's natural width is cellWidth times that count.
 */
@Composable
internal fun UserManualMarkdownTable(
    content: String,
    tree: ASTNode,
    headerLabelTextStyle: TextStyle
) {
    val tableMaxWidth = LocalMarkdownDimens.current.tableMaxWidth
    val cellWidth = LocalMarkdownDimens.current.tableCellWidth
    val columnCount = remember(tree) {
        tree.findChildOfType(GFMElementTypes.HEADER)
            ?.children
            ?.count { child -> child.type == GFMTokenTypes.CELL }
            ?: 0
    }
    // Example: a cellWidth of 160dp with 3 columns gives 480dp. In a 400dp space, the Column below
    // scrolls horizontally at 480dp.
    val length = cellWidth * columnCount
    // Only header and body rows are kept, so any other child nodes of the table are not drawn.
    val rows = remember(tree) {
        tree.children.filter { child ->
            child.type == GFMElementTypes.HEADER || child.type == GFMElementTypes.ROW
        }
    }
    val tableShape = RoundedCornerShape(MarkdownTableCornerRadius)
    // Clip and border use the same shape, so header backgrounds and dividers stay inside the
    // rounded border. The width is capped at tableMaxWidth.
    BoxWithConstraints(
        modifier = Modifier
            .clip(tableShape)
            .border(
                border = BorderStroke(
                    width = MarkdownTableBorderThickness,
                    color = MarkdownTableBorderColor
                ),
                shape = tableShape
            )
            .widthIn(max = tableMaxWidth)
    ) {
        // Tables wider than the available space scroll horizontally.
        Column(
            modifier = if (maxWidth > length) {
                // Used when the table fits. With 0 columns the length is 0dp, so this branch is
                // taken whenever any width is available.
                Modifier.fillMaxWidth()
            } else {
                Modifier
                    .horizontalScroll(rememberScrollState())
                    .requiredWidth(length)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            rows.forEachIndexed { index, row ->
                UserManualMarkdownTableRow(
                    content = content,
                    tree = row,
                    headerLabelTextStyle = headerLabelTextStyle,
                    isHeader = row.type == GFMElementTypes.HEADER
                )
                // Dividers go only between rows, never after the last one, so the bottom border is
                // not doubled.
                if (index < rows.lastIndex) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MarkdownTableBorderThickness)
                            .background(MarkdownTableDividerColor)
                    )
                }
            }
        }
    }

}

/**
 * Draws one table row. Its cells share the row width equally, separated by vertical dividers.
 */
@Composable
private fun UserManualMarkdownTableRow(
    content: String,
    tree: ASTNode,
    headerLabelTextStyle: TextStyle,
    isHeader: Boolean,
) {
    val markdownComponents = LocalMarkdownComponents.current
    val components = remember(tree) {
        tree.children
            .filter { child -> child.type == GFMTokenTypes.CELL }
    }
    // Header cells get a fixed bold, 14sp, white style. Body cells keep the base style and change
    // only the color.
    val cellTextStyle = if (isHeader) {
        headerLabelTextStyle.copy(
            color = MarkdownTableHeaderTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        )
    } else {
        headerLabelTextStyle.copy(color = MarkdownTableBodyTextColor)
    }
    // The min height of 32dp together with IntrinsicSize.Min makes the row as tall as its tallest
    // cell. This lets every cell and divider that uses fillMaxHeight stretch to that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = MarkdownTableRowHeight)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f, true) gives each cell an equal share of the row width, so a row with 4 cells
        // splits the width into quarters.
        components.forEachIndexed { index, item ->
            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxHeight()
                    .padding(horizontal = MarkdownTableCellHorizontalPadding),
                contentAlignment = Alignment.Center
            ) {
                // Cells that contain an image are rendered as full markdown elements, so images go
                // through the library components and this document's image transformer. Other
                // cells use plain table text with no line limit.
                if (item.children.any { it.type == MarkdownElementTypes.IMAGE }) {
                    MarkdownElement(item, markdownComponents, content, includeSpacer = false)
                } else {
                    MarkdownTableBasicText(
                        content,
                        item,
                        cellTextStyle,
                        maxLines = Int.MAX_VALUE,
                        overflow = TextOverflow.Clip
                    )
                }
            }

            // A 1dp vertical divider follows every cell except the last.
            if (index < components.lastIndex) {
                Box(
                    modifier = Modifier
                        .width(MarkdownTableBorderThickness)
                        .fillMaxHeight()
                        .background(MarkdownTableDividerColor)
                )
            }
        }
    }
}
