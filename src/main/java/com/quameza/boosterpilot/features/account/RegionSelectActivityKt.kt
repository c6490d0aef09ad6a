/*
 * Builds a Compose screen for choosing a country or region: a top bar sits over a white rounded
 * card that holds a search field and a scrollable list. RegionSelectScreen keeps the query and the
 * selected code in saveable state. It filters the incoming list against each item's display name
 * and country code, then passes the result through RegionSelectCard to RegionItems, which draws
 * either rows or a no-results message. Tapping a row updates the local selected code before
 * forwarding the item to the caller, so the checkmark moves right away. The card shares one
 * LazyListState between the list and the scrollbar overlay.
 */
package com.quameza.boosterpilot.features.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterLazyListScrollbar
import com.quameza.boosterpilot.ui.component.StandardBackTitleTopBarSettingsPalette

/**
 * Opacity of the white at the outer edge of each fade; at 0.90 the rows beneath stay faintly
 * visible.
 */
private const val REGION_LIST_FADE_EDGE_ALPHA = 0.90f

/**
 * Share of the list height that the top fade covers; for a 400 px list, 0.15 gives a 60 px band.
 * The bottom fade's hard-coded 0.85 stop equals 1 minus this value.
 */
private const val REGION_LIST_FADE_SIZE_FRACTION = 0.15f

/**
 * Draws one fixed-height row with a divider line across its top, the item's name, and a checkmark
 * that appears only when selected. The row is clickable with indication = null, so taps show no
 * ripple. The interaction source is remembered so it survives recomposition.
 */
@Composable
private fun RegionItemRow(item: RegionItem, isSelected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.d_42dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
    ) {
        // Drawn first in the Box, so each row starts with a divider and the Row below is laid over
        // the same area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.d_0_5dp))
                .background(colorResource(R.color.divider_color)),
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Text(
                text = item.getDisplayName(),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.color_text_main_black),
                fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
            )
            if (isSelected) {
                Image(
                    painterResource(R.drawable.ic_language_checked),
                    null,
                    Modifier.size(dimensionResource(R.dimen.d_24dp)),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Shows nothing while showList is false. An empty list shows a centered search icon with a
 * no-results message. Otherwise it shows a LazyColumn of rows with edge fades.
 */
@Composable
private fun RegionItems(
    state: LazyListState,
    list: List<RegionItem>,
    showList: Boolean,
    selectedCode: String,
    onItemSelected: (RegionItem) -> Unit,
) {
    if (!showList) return
    if (list.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = dimensionResource(R.dimen.d_56dp)),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.d_0_5dp))
                    .background(colorResource(R.color.divider_color)),
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painterResource(R.drawable.ic_search),
                    null,
                    Modifier.size(dimensionResource(R.dimen.d_70dp)),
                    tint = Color(0xFF8A9099),
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.d_8dp)))
                Text(
                    text = stringResource(R.string.region_no_search_results),
                    color = colorResource(R.color.color_text_main_black),
                    fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
        return
    }

    // Fade the list edges while more content can be scrolled in that direction.
    val transparent = colorResource(R.color.transparent)
    // The same whiteEdge colour is used at the outer end of both gradients.
    val whiteEdge = colorResource(R.color.white).copy(alpha = REGION_LIST_FADE_EDGE_ALPHA)
    val topFade = Brush.verticalGradient(
        colorStops = arrayOf(
            0f to whiteEdge,
            REGION_LIST_FADE_SIZE_FRACTION to transparent,
            1f to transparent,
        ),
    )
    // Stays transparent until 85% of the height, then ramps to whiteEdge, which mirrors the top
    // band.
    val bottomFade = Brush.verticalGradient(
        colorStops = arrayOf(
            0f to transparent,
            0.85f to transparent,
            1f to whiteEdge,
        ),
    )
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // Rows are drawn first so the fades paint over them. Each rect spans the full
                // size, and the gradient stops confine the visible band to one edge.
                drawContent()
                // False at the very top of the list, so the top fade appears only after scrolling
                // away from the first row.
                if (state.canScrollBackward) {
                    drawRect(brush = topFade, size = size)
                }
                if (state.canScrollForward) {
                    drawRect(brush = bottomFade, size = size)
                }
            },
        state = state,
        verticalArrangement = Arrangement.Top,
    ) {
        // Keys rows by country code so they keep their identity when filtering changes the list.
        // Codes must be unique within the list, because LazyColumn rejects duplicate keys.
        items(list.size, key = { list[it].countryCode }) { index ->
            val item = list[index]
            RegionItemRow(
                item = item,
                isSelected = list[index].countryCode.equals(selectedCode, ignoreCase = true),
                onClick = { onItemSelected(list[index]) },
            )
        }
    }
}

/**
 * A stateless search row: the caller owns the query, and every edit is passed to onQueryChange.
 */
@Composable
private fun RegionSearchItem(query: String, onQueryChange: (String) -> Unit) {
    val fieldTextStyle = TextStyle(
        color = colorResource(R.color.color_text_main_black),
        fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
        fontWeight = FontWeight.Medium,
    )
    // The hint keeps the field's size and weight and changes only the colour.
    val hintStyle = fieldTextStyle.copy(color = colorResource(R.color.color_text_sub_black))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.d_56dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painterResource(R.drawable.ic_search),
            null,
            Modifier.size(dimensionResource(R.dimen.d_24dp)),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(R.color.ic_unselected)),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.d_8dp)),
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
        ) {
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = fieldTextStyle,
                singleLine = true,
                decorationBox = { inner ->
                    Box(contentAlignment = androidx.compose.ui.Alignment.CenterStart) {
                        // The hint appears only while the query is empty. It shares a Box with the
                        // inner field, so the cursor sits over the start of the hint.
                        if (query.isEmpty()) {
                            Text(
                                text = stringResource(R.string.region_search_hint),
                                style = hintStyle,
                            )
                        }
                        inner()
                    }
                },
            )
        }
    }
}

/**
 * Lays out the white card, with the search row above a list area that takes the remaining height.
 * A scrollbar overlay is drawn on top and bound to the same list state.
 */
@Composable
private fun RegionSelectCard(
    list: List<RegionItem>,
    showList: Boolean,
    selectedCode: String,
    query: String,
    onQueryChange: (String) -> Unit,
    onItemSelected: (RegionItem) -> Unit,
) {
    // One state drives both RegionItems and the scrollbar, so the thumb follows the list's scroll
    // position.
    val state = rememberLazyListState()
    val cardShape = RoundedCornerShape(dimensionResource(R.dimen.d_16dp))
    // The top padding moves the card down, away from the top bar that the parent draws in the same
    // Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(R.dimen.d_32dp),
                end = dimensionResource(R.dimen.d_32dp),
                top = dimensionResource(R.dimen.d_68dp),
            )
            .clip(cardShape)
            .background(colorResource(R.color.white)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.d_22dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RegionSearchItem(query = query, onQueryChange = onQueryChange)
            // The weight gives the list all the height left below the search row.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = androidx.compose.ui.Alignment.TopStart,
            ) {
                RegionItems(
                    state = state,
                    list = list,
                    showList = showList,
                    selectedCode = selectedCode,
                    onItemSelected = onItemSelected,
                )
            }
        }
        // The scrollbar is a sibling laid over the Column. Its 56dp top padding matches the search
        // row's height, so the scrollbar starts level with the list.
        BoosterLazyListScrollbar(
            state = state,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    top = dimensionResource(R.dimen.d_56dp),
                    end = dimensionResource(R.dimen.d_5dp),
                ),
            color = Color.Black.copy(alpha = 0.1f),
            width = dimensionResource(R.dimen.d_3dp),
        )
    }
}

/**
 * The entry point of the screen. It holds the query and the selected code, filters the list on
 * each query change, and hands everything to the card.
 */
@Composable
fun RegionSelectScreen(
    list: List<RegionItem>,
    showList: Boolean,
    selectedCode: String,
    onBack: () -> Unit,
    onItemSelected: (RegionItem) -> Unit,
) {
    // Seeded from selectedCode only on first composition. Later values of the parameter do not
    // reset it, while taps and restored saved state do.
    val selectedCodeState = rememberSaveable { mutableStateOf(selectedCode) }
    val queryState = rememberSaveable { mutableStateOf("") }
    // Normalizes the query before matching; for example, "  Fr " becomes "fr", which matches a
    // display name containing "France" or the code "FR".
    val normalizedQuery = queryState.value.trim().lowercase()
    // Refilters only when the list or the normalized query changes. A query of only spaces
    // normalizes to empty and returns the whole list.
    val filteredList = remember(list, normalizedQuery) {
        if (normalizedQuery.isEmpty()) {
            list
        } else {
            list.filter { item ->
                item.getDisplayName().lowercase().contains(normalizedQuery) ||
                    item.countryCode.lowercase().contains(normalizedQuery)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.settings_gradient_light_blue)),
    ) {
        StandardBackTitleTopBarSettingsPalette(
            title = stringResource(R.string.country_region),
            onBack = onBack,
        )
        RegionSelectCard(
            list = filteredList,
            showList = showList,
            selectedCode = selectedCodeState.value,
            query = queryState.value,
            onQueryChange = { queryState.value = it },
            onItemSelected = { item ->
                selectedCodeState.value = item.countryCode
                onItemSelected(item)
            },
        )
    }
}
