package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.bg_skill_library_tab_selected
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_my_cloud
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_my_robot
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_title
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_selection_confirm
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_selection_title
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Every call replaces the held Rect, and anything reading state sees the new value.
 */
private fun updateRect(
    state: MutableState<Rect?>,
    rect: Rect
) {
    state.value = rect
}

@Composable
private fun SkillLibraryTabs(
    tab: SkillLibraryTab,
    onTabSelected: (SkillLibraryTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The inner area is 160 x 26 after the 2dp padding (164 - 4, 30 - 4). That matches the 26dp
    // button height. The two button widths (84 + 72 = 156) must stay within 160, and SpaceBetween
    // puts the 4dp left over between them.
    Row(
        modifier = modifier
            .size(164.dp, 30.dp)
            .clip(RoundedCornerShape(32.dp))
            .background(SkillLibraryColors.tabBackground, RectangleShape)
            .padding(horizontal = 2.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkillLibraryTabButton(
            text = stringResource(Res.string.skill_library_my_robot),
            width = 84.dp,
            selected = tab == SkillLibraryTab.MyRobot,
            onClick = { onTabSelected(SkillLibraryTab.MyRobot) },
        )
        SkillLibraryTabButton(
            text = stringResource(Res.string.skill_library_my_cloud),
            width = 72.dp,
            selected = tab == SkillLibraryTab.MyCloud,
            onClick = { onTabSelected(SkillLibraryTab.MyCloud) },
        )
    }
}

@Composable
private fun SkillLibraryTabButton(
    text: String,
    width: Dp,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The clip runs before clickable and indication is null, so a tap shows no ripple. The
    // remembered interaction source lives as long as this button stays in composition.
    Box(
        modifier = Modifier
            .size(width, 26.dp)
            .clip(RoundedCornerShape(32.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The selected-state image is placed first in the Box, so the label below is drawn on top
        // of it.
        if (selected) {
            Image(
                painter = painterResource(Res.drawable.bg_skill_library_tab_selected),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }
        Text(
            text = text,
            color = if (selected) SkillLibraryColors.selectedTabText else SkillLibraryColors.selectedTabText.copy(alpha = 0.3f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun SkillLibraryTopBar(
    tab: SkillLibraryTab,
    selectionMode: Boolean,
    onTabSelected: (SkillLibraryTab) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    // A Box is used rather than a Row so the tabs are centered on the full bar width, whatever the
    // width of the back button and title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(SkillLibraryDimensions.topBarHeight)
            .padding(horizontal = SkillLibraryDimensions.screenHorizontalPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(24.dp)) {
            }
            Spacer(Modifier.width(4.dp))
            Text(
                text = if (selectionMode) {
                    stringResource(Res.string.skill_selection_title)
                } else {
                    stringResource(Res.string.skill_library_title)
                },
                color = SkillLibraryColors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        SkillLibraryTabs(
            tab = tab,
            onTabSelected = onTabSelected,
            modifier = Modifier.align(Alignment.Center),
        )
        // The confirm button is composed only in selection mode, so onConfirm can't fire outside
        // it.
        if (selectionMode) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(72.dp, 30.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(SkillLibraryColors.confirmBackground, RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onConfirm,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(Res.string.skill_selection_confirm),
                    color = SkillLibraryColors.primaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}
