/*
 * Renders a landscape settings screen: a robot information panel on the left and a card of
 * tappable menu rows on the right, over a gradient background with a back-title top bar.
 * SettingsFullScreen receives all data and callbacks from its caller and passes them down. The
 * robot panel also reads the connection state from a Hilt view model, and that state decides which
 * identity text is shown and whether the upgrade button is enabled. The menu card's height is
 * computed from the row count and capped, and scrolling is switched on only when the cap is
 * reached. While the request state is Loading, a dimmed overlay with a spinner covers everything
 * and absorbs touches.
 */
package com.quameza.boosterpilot.features.about

import android.text.TextUtils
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import booster.proto.Entity
import com.airbnb.lottie.LottieAnimationView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.ui.component.StandardBackTitleTopBarSettingsPalette
import com.quameza.boosterpilot.ui.component.StandardPrimaryButton
import com.quameza.boosterpilot.ui.component.StandardPrimaryButtonSize
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.net.RequestState

/** 设置页全屏内容 */
@Composable
private fun SettingsFullScreen(
    title: String,
    robotInfoWrapper: RobotInfoWrapper,
    menuRowUiList: List<SettingsMenuRowUi>,
    requestState: RequestState,
    onBack: () -> Unit,
    onCheckUpdate: () -> Unit,
    onMenuRowClick: (SettingsMenuRowUi) -> Unit,
) {
    // Vertical offset that starts the content row below the top bar, which is drawn in the same
    // Box and does not push content down.
    val settingsContentTopPaddingDp = dimensionResource(R.dimen.d_76dp)
    val standardPanelShape = RoundedCornerShape(dimensionResource(R.dimen.d_16dp))
    val panelShadowElevation = dimensionResource(R.dimen.d_10dp)
    val panelShadowColor = colorResource(id = R.color.settings_panel_shadow)

    val leftSettingsVerticalScrollState = rememberScrollState()
    val menuRowHeightDp = dimensionResource(R.dimen.d_56dp)
    val menuRowDividerThicknessDp = dimensionResource(R.dimen.d_1dp)
    // Fractional cap, so the fifth row shows only partly. With a 56dp row the cap is 56 × 4.9 =
    // 274.4dp.
    val menuMaxVisibleRows = 4.9f
    val menuMaxContentHeightDp = menuRowHeightDp * menuMaxVisibleRows
    // An empty menu still reserves the height of one row
    val desiredMenuContentHeightDp = if (menuRowUiList.isEmpty()) {
        menuRowHeightDp
    } else {
        (menuRowHeightDp * menuRowUiList.size) +
            (menuRowDividerThicknessDp * (menuRowUiList.size - 1).coerceAtLeast(0))
    }
    // Clamps the height to the cap, so the card never grows past about 4.9 rows.
    val menuContentHeightDp = if (desiredMenuContentHeightDp > menuMaxContentHeightDp) {
        menuMaxContentHeightDp
    } else {
        desiredMenuContentHeightDp
    }
    // Uses the same comparison as the clamp, so scrolling is on exactly when the card has been cut
    // shorter than its content.
    val isLeftMenuScrollable = desiredMenuContentHeightDp > menuMaxContentHeightDp

    // Children stack in declaration order: background, top bar, content, then the loading overlay
    // last so it draws on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(id = R.color.settings_gradient_light_blue),
                            colorResource(id = R.color.white),
                        ),
                    ),
                ),
        )
        StandardBackTitleTopBarSettingsPalette(
            title = title,
            onBack = onBack,
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(R.dimen.d_48dp),
                    top = settingsContentTopPaddingDp,
                    end = dimensionResource(R.dimen.d_48dp),
                    bottom = dimensionResource(R.dimen.d_32dp),
                ),
            verticalAlignment = Alignment.Top,
        ) {
            // Weights 0.38 and 0.62 split the width that is left after the 48dp side paddings and
            // the 24dp spacer.
            Column(
                modifier = Modifier
                    .weight(0.38f)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SettingsRobotInfoPanel(
                    modifier = Modifier
                        .widthIn(max = dimensionResource(R.dimen.d_280dp)),
                    robotInfoWrapper = robotInfoWrapper,
                    onCheckUpdate = onCheckUpdate,
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.d_24dp)))
            // The explicit height matches the computed menu height, so the card fits its rows
            // without empty space below them.
            Box(
                modifier = Modifier
                    .weight(0.62f)
                    .fillMaxWidth()
                    .height(menuContentHeightDp)
                    .shadow(
                        elevation = panelShadowElevation,
                        shape = standardPanelShape,
                        clip = false,
                        ambientColor = panelShadowColor,
                        spotColor = panelShadowColor,
                    )
                    .clip(standardPanelShape)
                    .background(color = colorResource(id = R.color.white), shape = RectangleShape),
            ) {
                SettingsMenuCard(
                    scrollState = leftSettingsVerticalScrollState,
                    rows = menuRowUiList,
                    scrollable = isLeftMenuScrollable,
                    onRowClick = onMenuRowClick,
                )
            }
        }
        // Only Loading shows the overlay. Any other state leaves the screen interactive.
        if (requestState is RequestState.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.black_alpha_50))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = colorResource(id = R.color.main_color_blue))
            }
        }
    }
}

/** 菜单列表 */
@Composable
private fun SettingsMenuCard(
    scrollState: androidx.compose.foundation.ScrollState,
    rows: List<SettingsMenuRowUi>,
    scrollable: Boolean,
    onRowClick: (SettingsMenuRowUi) -> Unit,
) {
    // Without scrolling, rows that exceed the clamped card height would be clipped. This only
    // happens when the height was not clamped, so nothing is lost.
    val scrollableModifier = if (scrollable) Modifier.verticalScroll(scrollState) else Modifier

    Column(
        modifier = scrollableModifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.d_20dp)),
    ) {
        // An empty list draws nothing, while the card still keeps one row's height from the
        // caller.
        rows.forEachIndexed { index, row ->
            SettingsMenuRow(
                row = row,
                showTrailingChevron = row.hasPermission,
                onClick = { onRowClick(row) },
            )
            // Dividers go only between rows, size − 1 of them, which matches the divider count
            // used in the height formula.
            if (index < rows.lastIndex) {
                HorizontalDivider(
                    color = colorResource(id = R.color.line_d9d9d9),
                    thickness = dimensionResource(R.dimen.d_1dp),
                )
            }
        }
    }
}

/** 机器人信息面板 */
@Composable
private fun SettingsRobotInfoPanel(
    modifier: Modifier,
    robotInfoWrapper: RobotInfoWrapper,
    onCheckUpdate: () -> Unit,
) {
    // The view model comes from the nearest ViewModelStoreOwner. Each state emission recomposes
    // this panel, updating the text and the button's enabled state.
    val robotConnectionStateViewModel: RobotConnectionStateViewModel = hiltViewModel()
    val robotConnectionState by robotConnectionStateViewModel.state.collectAsState()
    // A null version falls back to a fixed literal string rather than a placeholder, and the same
    // applies to the brain board version.
    val robotFirmwareVersion = robotInfoWrapper.robotInfo.firmwareVersion ?: "1.7.6"
    val brainBoardFirmwareVersion = robotInfoWrapper.robotInfo.brainBoardFirmwareVersion ?: "1.7.6"
    // Any state other than CONNECTED shows a fixed model text. When connected, an empty modelName
    // becomes "-".
    val robotDisplayModel = if (robotConnectionState != RobotConnectionState.CONNECTED) {
        "BOOSTER K1"
    } else {
        robotInfoWrapper.robotInfo.modelName.takeIf { it.isNotEmpty() } ?: "-"
    }
    // Disconnected shows an empty serial inside the formatted string. Connected but empty shows
    // "-".
    val robotDisplaySn = if (robotConnectionState != RobotConnectionState.CONNECTED) {
        ""
    } else {
        robotInfoWrapper.robotInfo.serialNumber.takeIf { it.isNotEmpty() } ?: "-"
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 23.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // SpaceBetween pushes the upgrade button to the right edge and leaves the model text on
        // the left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = robotDisplayModel,
                textAlign = TextAlign.Start,
                style = settingsRobotInfoTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            StandardPrimaryButton(
                content = stringResource(R.string.upgrade_robot),
                size = StandardPrimaryButtonSize.Small,
                enabled = robotConnectionState == RobotConnectionState.CONNECTED,
                onClick = onCheckUpdate
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_8dp)))
        Text(
            text = stringResource(R.string.robot_sn_value, robotDisplaySn),
            textAlign = TextAlign.Start,
            style = settingsRobotInfoTextStyle(),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_8dp)))
        Text(
            text = stringResource(R.string.firmware_version_value, robotFirmwareVersion),
            textAlign = TextAlign.Start,
            style = settingsRobotInfoTextStyle(),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_8dp)))
        Text(
            text = stringResource(R.string.brain_board_firmware_version_value, brainBoardFirmwareVersion),
            textAlign = TextAlign.Start,
            style = settingsRobotInfoTextStyle(),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_16dp)))
        // A 1dp filled Box acts as a divider between the version texts and the IP lines.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.d_1dp))
                .background(color = colorResource(id = R.color.line_d9d9d9)),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_16dp)))
        RobotIpLines(robotInfoWrapper = robotInfoWrapper)
    }
}

/**
 * Draws one full-width grey IP line. Its size comes from the caller, so both lines of RobotIpLines
 * match.
 */
@Composable
private fun SettingsRobotIpLineRow(
    text: String,
    fontSizeSp: TextUnit,
    lineHeightSp: TextUnit,
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth(),
        style = TextStyle(
            color = colorResource(id = R.color.main_text_grey),
            fontWeight = FontWeight.Normal,
            fontSize = fontSizeSp,
            lineHeight = lineHeightSp,
        ),
    )
}

/**
 * Each dimension's dp value is reused as an sp value, so a 14dp resource becomes 14sp and follows
 * the user's font scale. Colour and sizes are layered over the ambient text style.
 */
@Composable
private fun settingsRobotInfoTextStyle(): TextStyle = androidx.compose.material3.LocalTextStyle.current
    .copy(
        color = colorResource(id = R.color.main_text_grey),
        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
        lineHeight = dimensionResource(R.dimen.d_20dp).value.sp,
    )

/** IP 信息列表 */
@Composable
private fun RobotIpLines(robotInfoWrapper: RobotInfoWrapper) {
    // Null IPs become empty strings, so the comparisons below never see null.
    val realIp = robotInfoWrapper.robotInfo.ip ?: ""
    val perceptionIp = robotInfoWrapper.robotInfo.perceptionBoardIp ?: ""
    val singlePlatform = robotInfoWrapper.robotInfo.platform == Entity.PlatformType.SINGLE
    // The single platform uses the larger 12/16 resources. Any other platform uses 10/14, which
    // keeps two lines compact.
    val ipLineFontSizeSp = dimensionResource(if (singlePlatform) R.dimen.d_12dp else R.dimen.d_10dp).value.sp
    val ipLineHeightSp = dimensionResource(if (singlePlatform) R.dimen.d_16dp else R.dimen.d_14dp).value.sp
    val moduleBoardLabel = stringResource(id = R.string.motion_board)
    val perceptionBoardLabel = stringResource(id = R.string.perception_board)
    val ipLineSpacingDp = dimensionResource(R.dimen.d_5dp)
    // TextUtils.isEmpty is also true for an empty string, which the null fallback above produces.
    val secondaryIpEmpty = TextUtils.isEmpty(perceptionIp)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One unlabeled line is shown for a single platform, an empty perception IP, or a
        // perception IP equal to the main IP. Only two different, non-empty addresses get two
        // labeled lines.
        if (singlePlatform || secondaryIpEmpty || perceptionIp.equals(realIp)) {
            SettingsRobotIpLineRow(
                text = realIp,
                fontSizeSp = ipLineFontSizeSp,
                lineHeightSp = ipLineHeightSp,
            )
        } else {
            SettingsRobotIpLineRow(
                text = "$moduleBoardLabel：$realIp",
                fontSizeSp = ipLineFontSizeSp,
                lineHeightSp = ipLineHeightSp,
            )
            Spacer(modifier = Modifier.height(ipLineSpacingDp))
            SettingsRobotIpLineRow(
                text = "$perceptionBoardLabel：$perceptionIp",
                fontSizeSp = ipLineFontSizeSp,
                lineHeightSp = ipLineHeightSp,
            )
        }
    }
}

/** 菜单行 */
@Composable
private fun SettingsMenuRow(
    row: SettingsMenuRowUi,
    showTrailingChevron: Boolean,
    onClick: () -> Unit,
) {
    val textRowHeightDp = dimensionResource(R.dimen.d_56dp)
    // A non-empty versionText is appended in parentheses. For example, label "Check" with version
    // "2.0" gives "Check(2.0)". A null or empty versionText leaves the label alone.
    val rowText =
        if (row.versionText.isNullOrEmpty()) {
            row.label
        } else {
            "${row.label}(${row.versionText})"
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(textRowHeightDp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the text take the remaining width, so the trailing chevron or version text
        // keeps its size and long labels end in an ellipsis.
        Text(
            text = rowText,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current
                .copy(
                    color = colorResource(id = R.color.black_333333),
                    fontSize = dimensionResource(R.dimen.d_15dp).value.sp,
                    lineHeight = dimensionResource(R.dimen.d_15dp).value.sp,
                ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Both flags must be true. With the current caller they are the same value, so permission
        // alone decides the chevron.
        if (row.hasPermission && showTrailingChevron) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.d_8dp)))
            Box(
                modifier = Modifier
                    .graphicsLayer { rotationZ = 180f }
                    .padding(start = 8.dp, end = 6.dp)
                    .width(18.dp)
                    .height(18.dp),
                contentAlignment = Alignment.Center,
            ) {
                // factory runs once when the view is created and starts the animation. update runs
                // on recomposition and restarts playback only if it has stopped.
                AndroidView(
                    modifier = Modifier.size(18.dp),
                    factory = { context ->
                        LottieAnimationView(context).apply {
                            setAnimation("lottie_next.json")
                            // A repeat count of -1 is Lottie's infinite repeat.
                            repeatCount = -1
                            playAnimation()
                        }
                    },
                    update = { lottieAnimationView ->
                        if (!lottieAnimationView.isAnimating) {
                            // Sets infinite repeat again before replaying, so a restarted view
                            // keeps looping.
                            lottieAnimationView.repeatCount = -1
                            lottieAnimationView.playAnimation()
                        }
                    },
                )
            }
        } else if (row.versionText != null) {
            // A row without the chevron shows versionText right-aligned. An empty but non-null
            // versionText still takes this branch and draws an empty text.
            Text(
                text = row.versionText,
                modifier = Modifier.padding(end = 8.dp),
                textAlign = TextAlign.End,
                style = LocalTextStyle.current
                    .copy(
                        color = colorResource(id = R.color.gray_4d4d4d),
                        fontSize = dimensionResource(R.dimen.d_13dp).value.sp,
                        lineHeight = dimensionResource(R.dimen.d_13dp).value.sp,
                    ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The preview builds the wrapper from fake scan, robot and detail objects and renders the full
 * screen.
 */
@PreviewMaxBoosterDevicesLandscape
@Composable
private fun SettingsItemsScreenFullScreenPreview() {
    BoosterPilotTheme {
        // The scan info's IP is reused for the robot record, so both carry the same address.
        val fakeScanInfo = ScanBoosterInfo(
            serialNumber = "K1-633000541AC5201",
            name = "K1-633000541AC5201",
            ip = "192.168.56.107",
            model = "K1"
        )

        // The robot record has no perception board IP, so RobotIpLines takes its single-line
        // branch.
        val fakeRobotInfo = booster.proto.RobotPB(
            name = "BoosterRobot-001",
            model_name = "BR-X2000-Pro",
            robot_sn = "SN202501010001",
            ip = fakeScanInfo.ip,
            work_mode = 1,
            status = 2,
            battery_soc = 99
        )

        val fakeRobotDetailInfo = RobotDetailInfo(
            robotInfo = fakeRobotInfo,
            firmwareVersion = "1.7.6",
            brainBoardFirmwareVersion = "1.7.6",
            scanBoosterInfo = fakeScanInfo,
            boardId = "25081KSX-MB-0050AN-260118",
            perceptionBoardId = "25081KSX-XY-0059AN-250728",
            motorBoardFirmwareVersion = mapOf(
                11280 to "1.78.6.1.0030",
                11281 to "1.78.6.1.0030",
                11282 to "1.78.6.1.0030",
                11283 to "1.78.6.1.0030",
                11284 to "1.78.6.1.0030"
            ),
            deviceSetting = booster.proto.RobotDeviceSettingPB(
                sensor_data_direction = booster.proto.SensorDataDirection.FORWARD
            ),
            tcpIpMode = "DHCP",
            tcpIpAddress = "192.168.56.107",
            tcpIpDns = "202.96.134.133",
            tcpIpMask = "255.255.255.0"
        )
        // The same fake scan info is shared by the detail object and the wrapper.
        val fakeRobotInfoWrapper = RobotInfoWrapper(
            robotInfo = fakeRobotInfo,
            robotDetailInfo = fakeRobotDetailInfo,
            scanBoosterInfo = fakeScanInfo
        )
        // Four rows stay under the 4.9-row cap, so this preview shows the card without scrolling.
        val fakeRows = listOf(robot_connect,
            version_check, advanced_features, edit)

        // RequestState.Idle keeps the loading overlay hidden, and all callbacks are no-ops.
        SettingsFullScreen(
            title = stringResource(id = R.string.setting),
            robotInfoWrapper = fakeRobotInfoWrapper,
            menuRowUiList = fakeRows,
            requestState = RequestState.Idle,
            onBack = {},
            onCheckUpdate = {},
            onMenuRowClick = {},
        )
    }
}
