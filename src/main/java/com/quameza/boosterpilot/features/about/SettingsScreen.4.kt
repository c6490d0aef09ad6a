package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.robot.avatarResFromModel

@Composable
private fun SettingsMenuRowBadge(
    ui: SettingsMenuRowUi,
    titleFontSize: TextUnit,
    rowConstraintScope: BoxWithConstraintsScope
) {
    // The title is capped at the row's full max width and ellipsized on one line, so a long title
    // cannot push the badge dot outside the row.
    val maxTitleWidth = rowConstraintScope.maxWidth
    BadgedBox(badge = { SettingsMenuRowRedDot(ui) }) {
        SettingsMenuRowTitle(ui, maxTitleWidth, titleFontSize)
    }
}

@Composable
private fun SettingsMenuRowRedDot(ui: SettingsMenuRowUi) {
    // With no red dot the badge slot stays empty and nothing is drawn next to the title.
    if (ui.hasRedDot) {
        Badge(containerColor = colorResource(id = R.color.alert_red))
    }
}

@Composable
private fun SettingsMenuRowTitle(
    ui: SettingsMenuRowUi,
    maxTitleWidth: Dp,
    titleFontSize: TextUnit
) {
    Text(
        text = ui.title,
        modifier = Modifier.widthIn(max = maxTitleWidth),
        color = colorResource(id = R.color.color_text_main_black),
        fontSize = titleFontSize,
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * 机器人头像、名称、IP、重启按钮区域。
 */
@Composable
private fun SettingsRobotInfoPanel(
    modifier: Modifier,
    wrapper: RobotInfoWrapper?,
    onRestartRobotClick: () -> Unit
) {
    // A null wrapper still emits an empty Box with the caller's modifier, so the panel keeps its
    // slot in the parent layout, then returns before any robot field is read.
    wrapper ?: run {
        Box(modifier = modifier)
        return
    }
    val avatarShape = CircleShape
    val avatarSize = dimensionResource(id = R.dimen.d_100dp)
    // Only the number of the dimen is reused as sp, so 16dp becomes 16.sp and the text follows the
    // user's font scale.
    val nameFontSize = dimensionResource(id = R.dimen.d_16dp).value.sp
    // This 20.sp value also sets the line height of the robot name, which can wrap to two lines.
    val ipLineHeight = dimensionResource(id = R.dimen.d_20dp).value.sp
    val restartButtonShape = RoundedCornerShape(dimensionResource(id = R.dimen.d_26dp))
    val restartButtonWidth = dimensionResource(id = R.dimen.d_140dp)
    val restartButtonHeight = dimensionResource(id = R.dimen.d_42dp)

    val avatarRes = avatarResFromModel(wrapper.robotInfo.model)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(avatarSize)
                .clip(avatarShape)
                .background(color = colorResource(id = R.color.settings_avatar_track)),
            contentAlignment = Alignment.Center
        ) {
            // The image is clipped to the circle again and cropped to fill it; the track colour
            // behind it shows only where the image is transparent.
            Image(
                painterResource(avatarRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(avatarShape),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.d_16dp)))
        Text(
            text = wrapper.robotName,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color_text_main_black),
            fontSize = nameFontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = ipLineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.d_4dp)))
        RobotIpLines(wrapper)
        // The restart button always follows the IP lines, whatever their count.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.d_35dp)))
        Box(
            modifier = Modifier
                .size(width = restartButtonWidth, height = restartButtonHeight)
                .clip(restartButtonShape)
                .border(
                    dimensionResource(id = R.dimen.d_1dp),
                    colorResource(id = R.color.color_text_sub_black),
                    restartButtonShape
                )
                // No ripple on the restart button
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRestartRobotClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.restart_robot),
                color = colorResource(id = R.color.color_text_main_black),
                fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Renders one centred IP line; longer text is cut with an ellipsis instead of wrapping.
 */
@Composable
private fun SettingsRobotIpLineRow(
    lineText: String,
    ipLineFontSize: TextUnit,
    ipLineHeight: TextUnit
) {
    Text(
        text = lineText,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.color_text_gray),
        fontSize = ipLineFontSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = ipLineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
