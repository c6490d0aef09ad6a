/*
 * Draws a back-arrow title bar in Compose, stacking two layers in a box padded for the status bar.
 * The first layer is a bottom strip holding the optional subtitle, and the arrow-and-title row is
 * drawn over the bar's full height on top of it. Null colours fall back to settings_text_primary.
 * The palette variant only chooses colours and forwards everything else unchanged.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R

/**
 * Back-arrow title bar, 46dp tall below the status bar, with an optional centered subtitle
 * in its bottom 32dp. Sizes come from the `d_*dp` dimension resources.
 */
@Composable
fun StandardBackTitleTopBar(
    title: String,
    onBack: () -> Unit,
    titleColor: Color? = null,
    iconColor: Color? = null,
    subTitle: String? = null
) {
    val resolvedTitleColor = titleColor ?: colorResource(R.color.settings_text_primary)
    val resolvedIconColor = iconColor ?: colorResource(R.color.settings_text_primary)
    // A blank or whitespace-only subtitle counts as absent, so " " shows nothing.
    val hasSubTitle = subTitle.isNullOrBlank().not()
    val barHeight = dimensionResource(R.dimen.d_46dp)
    val backHit = dimensionResource(R.dimen.d_48dp)
    val backIcon = dimensionResource(R.dimen.d_24dp)
    val titlePadStart = dimensionResource(R.dimen.d_4dp)
    // The dimension's numeric value is reused as sp, so the d_16dp resource gives 16sp text that
    // scales with the user's font-size setting.
    val titleFont = dimensionResource(R.dimen.d_16dp).value.sp
    val subTitleFont = dimensionResource(R.dimen.d_12dp).value.sp
    val titleRowBasePadStart = dimensionResource(R.dimen.d_24dp)
    val titleRowEndWithSubByEn = dimensionResource(R.dimen.d_48dp)
    val subTitleTextColor = colorResource(R.color.color_text_gray)

    // Box children draw in declaration order, so the row declared second is painted over the
    // subtitle strip, and both share the lower part of the bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(barHeight)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.d_32dp))
        ) {
            // The strip is laid out even without a subtitle; it simply stays empty.
            if (hasSubTitle) {
                // Padding of d_48dp on each side keeps the centred subtitle clear of the 48dp back
                // hit area. On a 360dp-wide bar that leaves 264dp for the text before it wraps or
                // ellipsizes.
                Text(
                    text = subTitle ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = titleRowEndWithSubByEn),
                    color = subTitleTextColor,
                    fontSize = subTitleFont,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tap target is a fixed backHit width across the full bar height. A null
            // indication means no ripple, and the remembered interaction source survives
            // recomposition.
            Box(
                modifier = Modifier
                    .width(backHit)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack,
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // A 24dp start padding plus a 24dp icon adds up to exactly the 48dp hit box, so
                // the arrow sits at its right edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_left_black_24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = titleRowBasePadStart)
                        .size(backIcon),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(resolvedIconColor)
                )
            }
            // The title has no weight, so it is measured in whatever width the back box leaves,
            // and a long title is cut to one ellipsized line.
            Text(
                text = title,
                modifier = Modifier.padding(start = titlePadStart),
                color = resolvedTitleColor,
                fontSize = titleFont,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * [StandardBackTitleTopBar] with the title in [R.color.color_text_main_black] and the back icon
 * in [R.color.settings_text_primary].
 */
@Composable
fun StandardBackTitleTopBarSettingsPalette(
    title: String,
    onBack: () -> Unit,
    subTitle: String? = null
) {
    // The icon colour passed here equals the base fallback, so in practice only the title colour
    // differs from StandardBackTitleTopBar's defaults.
    StandardBackTitleTopBar(
        title = title,
        onBack = onBack,
        titleColor = colorResource(R.color.color_text_main_black),
        iconColor = colorResource(R.color.settings_text_primary),
        subTitle = subTitle,
    )
}
