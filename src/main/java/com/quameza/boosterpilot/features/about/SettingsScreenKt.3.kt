package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.RoundedProgressBar

@Composable
private fun SettingsMenuCard(
    scrollState: ScrollState,
    rows: List<SettingsMenuRowUi>,
    noted: Boolean,
    onRowClick: (SettingsMenuRow) -> Unit,
) {
    val rowPadding = dimensionResource(R.dimen.d_22dp)
    val rowHeight = dimensionResource(R.dimen.d_56dp)
    val dividerHeight = dimensionResource(R.dimen.d_1dp)
    // With no rows, this keeps at least one row's height of space and skips the scroll and fade
    // setup.
    if (rows.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .heightIn(min = rowHeight),
        )
        return
    }
    val white = colorResource(R.color.white)
    val transparent = colorResource(R.color.transparent)
    // Both flags need `noted`. The scroll value is 0 at the top and equals maxValue at the bottom,
    // so each fade shows only while there is more content in that direction.
    val canScrollUp = noted && scrollState.value > 0
    val canScrollDown = noted && scrollState.value < scrollState.maxValue
    // The top fade runs over the first seventh of the card's height (0.1428572 is about 1/7). The
    // bottom fade mirrors it over the last seventh (from about 6/7).
    val topGradient =
        Brush.verticalGradient(
            0f to white.copy(alpha = 0.9f),
            0.1428572f to transparent,
            1f to transparent,
        )
    val bottomGradient =
        Brush.verticalGradient(
            0f to transparent,
            0.8571428f to transparent,
            1f to white.copy(alpha = 0.9f),
        )
    val listModifier =
        if (noted) {
            // The fade is drawn on the outer Box, which does not scroll, so the gradients stay
            // fixed at the card edges while the inner Column moves.
            Modifier.fillMaxSize().drawWithContent {
                settingsMenuCardDraw(
                    canScrollUp,
                    topGradient,
                    canScrollDown,
                    bottomGradient,
                )
            }
        } else {
            Modifier.fillMaxSize()
        }
    Box(
        modifier = listModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            rows.forEachIndexed { index, row ->
                val rowInteraction = remember { MutableInteractionSource() }
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(rowHeight)
                            .clickable(
                                interactionSource = rowInteraction,
                                indication = null,
                            ) { onRowClick(row.kind) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    SettingsMenuRowContent(row, rowPadding)
                }
                // Dividers go only between rows, so n rows get n - 1 dividers.
                if (index < rows.size - 1) {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = rowPadding)
                                .height(dividerHeight)
                                .background(
                                    color = colorResource(R.color.settings_divider_line),
                                    shape = RectangleShape,
                                ),
                    )
                }
            }
        }
    }
}

// Fades the top and bottom edges while more content can be scrolled into view.
private fun ContentDrawScope.settingsMenuCardDraw(
    topFade: Boolean,
    topBrush: Brush,
    bottomFade: Boolean,
    bottomBrush: Brush,
) {
    // The rows are drawn first so the gradients paint over them rather than under them.
    drawContent()
    if (topFade) {
        drawRect(
            brush = topBrush,
            size = size,
        )
    }
    if (bottomFade) {
        drawRect(
            brush = bottomBrush,
            size = size,
        )
    }
}

@Composable
private fun SettingsMenuRowContent(
    row: SettingsMenuRowUi,
    contentPadding: Dp,
) {
    val rowHeight = dimensionResource(R.dimen.d_56dp)
    // The dimension's numeric value is reused as sp, so d_16dp gives 16.sp, which scales with the
    // user's font size.
    val titleFontSize = dimensionResource(R.dimen.d_16dp).value.sp
    val progressFontSize = dimensionResource(R.dimen.d_14dp).value.sp
    val arrowSize = dimensionResource(R.dimen.d_24dp)
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .padding(horizontal = contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the label whatever width the trailing bar or arrow leaves.
        BoxWithConstraints(
            modifier = Modifier.weight(1f),
        ) {
            settingsMenuRowLabel(row, titleFontSize, this)
        }
        // A negative uploadProgress means there is no upload to show, so the row shows the
        // trailing arrow instead of the bar.
        if (row.uploadProgress >= 0) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The bar's progress and the percentage text clamp to 0..100, but displayProgress
                // clamps to 1..100. A value of 0 gives progress 0 and the text "0%", while
                // displayProgress is 1.
                RoundedProgressBar(
                    progress = row.uploadProgress.coerceIn(0, 100),
                    displayProgress = row.uploadProgress.coerceIn(1, 100),
                    startColor = colorResource(R.color.main_color_purple),
                    endColor = colorResource(R.color.main_color_blue),
                    modifier =
                        Modifier
                            .width(dimensionResource(R.dimen.d_156dp))
                            .height(dimensionResource(R.dimen.d_10dp)),
                    cornerRadius = dimensionResource(R.dimen.d_26dp),
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.d_7dp)))
                Text(
                    text = "${row.uploadProgress.coerceIn(0, 100)}%",
                    color = colorResource(R.color.settings_text_secondary),
                    fontSize = progressFontSize,
                )
            }
        } else {
            // A 180-degree rotation turns the left-pointing arrow so it points right.
            Image(
                painter = painterResource(R.drawable.ic_arrow_left_black_24),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(arrowSize)
                        .rotate(180f),
                contentScale = ContentScale.Fit,
                colorFilter =
                    ColorFilter.tint(
                        colorResource(R.color.settings_text_primary),
                    ),
            )
        }
    }
}
