/*
 * Builds the robot settings screen in Compose and handles every action on it. SettingsScreenRoute
 * collects view model flows, turns them into menu rows through buildSettingsMenuRows, and draws
 * SettingsFullScreen, which puts the robot info panel beside a scrollable menu card. A row tap
 * goes to handleMenuRowClick. Depending on the row kind, it starts an activity or page, raises one
 * of the remembered MutableState flags the route watches, or runs an OTA check in a coroutine.
 * Each dialog (restart, camera view, zero calibration error, log range picker, upload progress,
 * hand-eye preparation, OTA check) shows while its flag or message is set and is closed by small
 * helper functions. The hand-eye flow runs from the prepare dialog through normalized cell width
 * text to a calibration activity, whose result comes back as a top notification.
 */
package com.quameza.boosterpilot.features.about

import booster.proto.Entity
import kotlinx.coroutines.flow.filterNotNull
import androidx.compose.foundation.rememberScrollState
import com.quameza.boosterpilot.ui.component.StandardBackTitleTopBarSettingsPalette
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.quameza.boosterpilot.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationDefaults
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog
import com.quameza.boosterpilot.utils.common.setupDialogForKeyboardInput
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.quameza.boosterpilot.ui.component.RoundedProgressBar
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.robot.avatarResFromModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.State
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.main.settings.LogUploadViewModel
import com.quameza.boosterpilot.features.ota.OTAActivity
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.RequestState
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.feature.skill.SkillLibraryPageArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationActivity
import com.quameza.boosterpilot.features.ota.OTAStorageHelper
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.flow.MutableStateFlow
import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLightCompose
import com.quameza.boosterpilot.ui.component.BoosterTextDialogLightCompose
import com.quameza.boosterpilot.utils.common.Tuple5
import kotlinx.coroutines.flow.combine
import org.koin.compose.koinInject

private const val DEBUG_ALWAYS_SHOW_HAND_EYE_CALIBRATION_SETTINGS_ROW = false

private const val SETTINGS_SCREEN_ROUTE_TAG = "SettingsScreenRoute"
private const val HAND_EYE_PREPARE_TRACKING_TAG = "HandEyePrepareTracking"
/**
 * Minimum agentManagerApiState.apiLevel at which buildSettingsMenuRows adds the skill library row.
 * The check is inclusive, so a level of exactly 10_800 shows the row and 10_799 does not.
 */
private const val SKILL_LIBRARY_SETTINGS_MIN_AGENT_API_LEVEL = 10_800

/**
 * Lower bound on how long OtaCheckDialog stays visible. After the check returns, the Ota branch of
 * handleMenuRowClick measures the elapsed time and delays for the remainder.
 */
private const val OTA_CHECK_DIALOG_MIN_DISPLAY_DURATION_MS = 1000L
/**
 * The spinner's rotation animates from 0 up to this angle and then restarts from 0, so one
 * animation cycle is exactly one full turn with no visible jump.
 */
private const val OTA_CHECK_SPINNER_FULL_ROTATION_DEGREES = 360f
/**
 * Sweep-gradient stop where the ring reaches the secondary text color. It sits between the
 * transparent tail, which ends at 0.12, and the white head, which starts at 0.88.
 */
private const val OTA_CHECK_SPINNER_GRAY_COLOR_STOP = 0.46f
/**
 * Duration of one spinner turn. With LinearEasing the speed is constant at 360 degrees per 1000
 * ms.
 */
private const val OTA_CHECK_SPINNER_ROTATION_DURATION_MS = 1000
private const val OTA_CHECK_SPINNER_START_ANGLE = 15f
private const val OTA_CHECK_SPINNER_SWEEP_ANGLE = 330f

/**
 * Alpha of the white at the bottom edge of the menu card's bottom fade. The top fade writes the
 * same 0.9 as a literal.
 */
private const val SETTINGS_MENU_CARD_FADE_BOTTOM_ALPHA = 0.9f
/**
 * SettingsFullScreen compares the row count with this value. Counts are whole numbers, so
 * rows.size > 4.2f turns the scroll fades on from five rows upward.
 */
private const val SETTINGS_MENU_CARD_FADE_START_ROW_MULTIPLIER = 4.2f
private const val SETTINGS_MENU_CARD_OUTER_HEIGHT_ROW_MULTIPLIER = 4.9f

/**
 * Shows the calibration board picture with rounded corners. ContentScale.FillBounds stretches it
 * to whatever size the caller's modifier gives, so the aspect ratio follows that modifier: the
 * d_200dp by d_150dp size in the left column.
 */
@Composable
private fun HandEyeCalibrationBoardPreview(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.img_eh_calibration_broad),
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.d_8dp))),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Left column of the hand-eye prepare dialog: the board preview above a row with the board specs
 * and a download-template link. The row is fixed to the preview's width, so both texts line up
 * under the image. The specs text takes the leftover width through weight(1f) and ellipsizes after
 * two lines, while the link keeps its full width on one line.
 */
@Composable
private fun HandEyeCalibrationDialogLeftColumn(
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    val previewWidth = dimensionResource(R.dimen.d_200dp)
    val previewHeight = dimensionResource(R.dimen.d_150dp)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HandEyeCalibrationBoardPreview(
            modifier = Modifier.size(
                width = previewWidth,
                height = previewHeight
            )
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_4dp)))
        Row(
            modifier = Modifier.width(previewWidth),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.eh_calibration_board_specs),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.color_text_gray),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The link is clickable with a null indication, so a tap gives no ripple. Through the
            // prepare dialog's argument chain, this onClick is the route's lambda that calls
            // onDownloadTemplate.
            Text(
                text = stringResource(R.string.eh_calibration_download_template),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
                color = colorResource(R.color.color_main_btn_black),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }
}

// Right-hand column of the hand-eye calibration dialog: the cell size input with its
// unit, the placement tips and the continue button.
@Composable
private fun HandEyeCalibrationDialogRightColumn(
    tipFontSize: TextUnit,
    optionFontSize: TextUnit,
    buttonFontSize: TextUnit,
    tipLineHeight: TextUnit,
    cellWidth: String,
    onCellWidthChange: (String) -> Unit,
    onCellWidthClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    // All sizes come from dimension resources. The input box below is split into a d_49dp text
    // area, a d_1dp divider, and a unit label that takes whatever width is left inside the d_100dp
    // box.
    val width188Dp = dimensionResource(R.dimen.d_188dp)
    val width84Dp = dimensionResource(R.dimen.d_84dp)
    val spacing4Dp = dimensionResource(R.dimen.d_4dp)
    val inputWidth = dimensionResource(R.dimen.d_100dp)
    val inputHeight = dimensionResource(R.dimen.d_44dp)
    val inputRadius = dimensionResource(R.dimen.d_12dp)
    val unitWidth = dimensionResource(R.dimen.d_49dp)
    val dividerHeight = dimensionResource(R.dimen.d_42dp)
    val inputTextPadding = dimensionResource(R.dimen.d_11dp)
    val continueWidth = dimensionResource(R.dimen.d_140dp)
    val spacing42Dp = dimensionResource(R.dimen.d_42dp)
    val continueRadius = dimensionResource(R.dimen.d_24dp)
    // Entered text and the empty placeholder share font size and weight and differ only in color,
    // so the placeholder sits exactly where the first digit will appear.
    val inputTextStyle = TextStyle(
        color = colorResource(R.color.color_text_main_black),
        fontSize = optionFontSize,
        fontWeight = FontWeight.Medium
    )
    val placeholderStyle = TextStyle(
        color = colorResource(R.color.color_text_sub_black),
        fontSize = optionFontSize,
        fontWeight = FontWeight.Medium
    )

    Column(
        modifier = Modifier.width(width188Dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.eh_calibration_cell_size_label),
                modifier = Modifier.width(width84Dp),
                color = colorResource(R.color.color_text_main_black),
                fontSize = optionFontSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Spacer(Modifier.width(spacing4Dp))
            // Clip and border use the same rounded shape, so the white background does not show
            // past the border at the corners.
            Row(
                modifier = Modifier
                    .width(inputWidth)
                    .height(inputHeight)
                    .clip(RoundedCornerShape(inputRadius))
                    .border(
                        width = dimensionResource(R.dimen.d_1dp),
                        color = colorResource(R.color.divider_color),
                        shape = RoundedCornerShape(inputRadius)
                    )
                    .background(colorResource(R.color.white)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(unitWidth)
                        .fillMaxHeight()
                        .padding(horizontal = inputTextPadding),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // KeyboardType.Number only asks for a numeric keyboard and does not filter
                    // input. Filtering happens in the onCellWidthChange passed in.
                    // HandEyeCalibrationPrepareDialogContent stores an edit only when
                    // normalizeCellWidthText accepts it; otherwise the field keeps its previous
                    // value.
                    androidx.compose.foundation.text.BasicTextField(
                        value = cellWidth,
                        onValueChange = onCellWidthChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(onCellWidthClick) {
                                // The block is keyed on the callback, so a new lambda instance
                                // restarts this loop. The loop reads every pointer event without
                                // consuming it, so the text field still handles focus and cursor
                                // placement. Each finger release counts as one input click; in the
                                // route that click only records a tracking event.
                                awaitPointerEventScope {
                                    while (true) {
                                        val event = awaitPointerEvent()
                                        if (event.type == PointerEventType.Release) {
                                            onCellWidthClick()
                                        }
                                    }
                                }
                            },
                        textStyle = inputTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            if (cellWidth.isEmpty()) {
                                // The placeholder is drawn only while the value is empty, before
                                // the inner text field, so it disappears as soon as a digit is
                                // accepted.
                                Text(text = "0", style = placeholderStyle)
                            }
                            innerTextField()
                        }
                    )
                }
                // Vertical divider between the editable text area and the unit label, inside the
                // bordered box.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.d_1dp))
                        .height(dividerHeight)
                        .background(colorResource(R.color.divider_color))
                )
                // weight(1f) gives the unit label the width left after the text area and the
                // divider. Its end padding matches the text area's horizontal padding.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(end = inputTextPadding),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        text = stringResource(R.string.eh_calibration_mm_unit),
                        color = colorResource(R.color.color_main_btn_black),
                        fontSize = buttonFontSize,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.d_12dp)))
        Text(
            text = stringResource(R.string.eh_calibration_place_board_tip),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.color_text_sub_black),
            fontSize = tipFontSize,
            fontWeight = FontWeight.Normal,
            lineHeight = tipLineHeight
        )
        Text(
            text = stringResource(R.string.eh_calibration_lighting_tip),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.color_text_sub_black),
            fontSize = tipFontSize,
            fontWeight = FontWeight.Normal,
            lineHeight = tipLineHeight
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.d_36dp)))
        // Continue button with no ripple. HandEyeCalibrationPrepareDialogContent wires
        // onContinueClick to confirm the current text, or the default text when the field is
        // blank.
        Box(
            modifier = Modifier
                .width(continueWidth)
                .height(spacing42Dp)
                .clip(RoundedCornerShape(continueRadius))
                .background(colorResource(R.color.color_text_main_black))
                .clickable(
                    interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                    indication = null,
                    onClick = onContinueClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.eh_calibration_continue),
                color = colorResource(R.color.white),
                fontSize = buttonFontSize,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Full-screen modal for preparing hand-eye calibration. It keeps the edited cell width in local
 * state and hands everything to HandEyeCalibrationPrepareDialogBody by position. Typing only
 * updates that local state. In the route, the lambda passed as onCellWidthChange is the one the
 * continue button finally calls, onCalibrateClick is reached through the download-template link,
 * and onCellWidthInputClick through taps on the input field.
 */
@Composable
private fun HandEyeCalibrationPrepareDialog(
    initialCellWidth: String,
    onDismiss: () -> Unit,
    onCellWidthChange: (String) -> Unit,
    onCellWidthInputClick: () -> Unit,
    onCalibrateClick: () -> Unit,
) {
    // Keyed on initialCellWidth: if the route's saved text changes while the dialog is open, the
    // field is reseeded with it and anything typed so far is replaced.
    val cellWidthState = remember(initialCellWidth) { mutableStateOf(initialCellWidth) }
    // Capture any needed values from static objects outside composition

    val cellWidthText = HandEyeCalibrationDefaults.cellWidthText

    // The view is read here, outside the dialog content lambda, and the SideEffect below uses its
    // parent to reach a dialog window.
    val currentView = LocalView.current

    val dialogWidth = dimensionResource(R.dimen.d_505dp)
    val dialogCornerRadius = dimensionResource(R.dimen.d_20dp)
    val contentVerticalPadding = dimensionResource(R.dimen.d_28dp)
    val columnSpacing = dimensionResource(R.dimen.d_30dp)
    val buttonWidth = dimensionResource(R.dimen.d_168dp)
    // Each text size takes the numeric value of a dp dimension resource and reinterprets it as sp,
    // so the user's font scale still applies to these texts.
    val titleTextSize = dimensionResource(R.dimen.d_16dp).value.sp
    val captionTextSize = dimensionResource(R.dimen.d_10dp).value.sp
    val buttonLabelSize = dimensionResource(R.dimen.d_12dp).value.sp
    val leftColumnTitleSize = dimensionResource(R.dimen.d_14dp).value.sp
    val rightColumnLabelSize = dimensionResource(R.dimen.d_14dp).value.sp

    // onDismissRequest and the dimmed background both call onDismiss. createDialogProperties lets
    // back press and outside taps dismiss and drops the platform default width, so the boxes below
    // can fill the whole window.
    BoosterThemeDialog(
        onDismissRequest = onDismiss,
        properties = createDialogProperties(),
    ) {
        // Configure the dialog window for keyboard input
        SideEffect {
            // Runs after every successful recomposition. If the view's parent is not a
            // DialogWindowProvider, the as? cast yields null and the keyboard window setup is
            // skipped.
            val dialogView = currentView.parent as? DialogWindowProvider
            dialogView?.window?.setupDialogForKeyboardInput()
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Full screen background to intercept clicks
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.black_alpha_50), shape = RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    )
            )

            // Centered dialog content
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.ime),
                contentAlignment = Alignment.Center
            ) {
                // Width comes from d_505dp and height wraps the content. The enclosing Box pads
                // itself by the IME insets, so when the keyboard opens, the centered card moves up
                // into the space above it.
                Surface(
                    modifier = Modifier
                        .width(dialogWidth)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                // Prevent click propagation to background
                            }
                        ),
                    shape = RoundedCornerShape(dialogCornerRadius),
                    color = colorResource(R.color.white)
                ) {
                    // Arguments are passed by position. HandEyeCalibrationPrepareDialogBody
                    // forwards them by position again, so reordering either list changes which
                    // value lands in which slot.
                    HandEyeCalibrationPrepareDialogBody(
                        contentVerticalPadding,
                        titleTextSize,
                        onDismiss,
                        captionTextSize,
                        onCellWidthInputClick,
                        columnSpacing,
                        buttonWidth,
                        buttonLabelSize,
                        leftColumnTitleSize,
                        rightColumnLabelSize,
                        cellWidthState,
                        onCalibrateClick,
                        cellWidthText,
                        onCellWidthChange
                    )
                }
            }
        }
    }
}

// Cell width field content with the default label shown while the value is empty
@Composable
private fun CellWidthContent(cellWidth: String, typography: TextStyle, captionContent: @Composable () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        if (cellWidth.isEmpty()) {
            Text(
                text = HandEyeCalibrationDefaults.cellWidthText,
                style = typography,
            )
        }
        // captionContent is drawn after the placeholder in the same Box, so it paints over the
        // placeholder text when both are present.
        captionContent()
    }
}


// Dialog properties for the prepare dialog
private fun createDialogProperties(): DialogProperties {
    // With decorFitsSystemWindows = false the dialog content handles insets itself, which
    // HandEyeCalibrationPrepareDialog does with its IME padding.
    return DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false
    )
}

/** The prepare dialog's sizes handed on to its content (board column, divider, cell width column); the
 * content's four "color" parameters are the columns' font sizes. */
@Composable
private fun HandEyeCalibrationPrepareDialogBody(
    contentPadding: Dp,
    titleFontSize: TextUnit,
    onDismiss: () -> Unit,
    captionFontSize: TextUnit,
    onCellWidthInputClick: () -> Unit,
    columnSpacing: Dp,
    buttonWidth: Dp,
    buttonLabelSize: TextUnit,
    leftColumnTitleSize: TextUnit,
    rightColumnLabelSize: TextUnit,
    cellWidthState: MutableState<String>,
    onLeftColumnClick: () -> Unit,
    defaultCellWidthText: String,
    onConfirm: (String) -> Unit,
) = HandEyeCalibrationPrepareDialogContent(
    cellWidthState, defaultCellWidthText, onConfirm, onDismiss, onLeftColumnClick, onCellWidthInputClick,
    contentPadding, columnSpacing, titleFontSize, buttonWidth,
    leftColumnTitleSize, rightColumnLabelSize, buttonLabelSize, titleFontSize,
)

/**
 * Lays out the prepare dialog: a title bar with a close icon, then the board column, a vertical
 * divider and the cell width column side by side. From the Body's positional call, hBig receives
 * the column spacing, dividerHeight receives the d_168dp button width, and colorHint receives the
 * title font size. The right column uses colorHint as its tip line height. cellWidthText is the
 * dialog's shared MutableState: accepted edits write it here, and the continue button reads it.
 */
@Composable
private fun HandEyeCalibrationPrepareDialogContent(
    cellWidthText: MutableState<String>,
    defaultCellWidthText: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    onLeftColumnClick: () -> Unit,
    onCellWidthInputClick: () -> Unit,
    contentPadding: Dp,
    hBig: Dp,
    titleFontSize: TextUnit,
    dividerHeight: Dp,
    colorTextMainBlack: TextUnit,
    colorErrorRed: TextUnit,
    colorToggleNormal: TextUnit,
    colorHint: TextUnit,
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(bottom = dimensionResource(R.dimen.d_33dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title bar has a fixed height. The title is centered across the full width and the
        // close icon is aligned to the top end in the same Box, so the title reserves no space for
        // the icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.d_62dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.eh_calibration_board_setup_title),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.color_text_main_black),
                fontSize = titleFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Padding comes before size and clickable in the chain, so the touch target is only
            // the d_24dp icon, not the padded area around it.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.d_12dp),
                        end = dimensionResource(R.dimen.d_12dp),
                    )
                    .size(dimensionResource(R.dimen.d_24dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
                contentScale = ContentScale.Fit,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = contentPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The left column's texts use the first of the forwarded font sizes. Its link callback
            // is the route's download-template action.
            HandEyeCalibrationDialogLeftColumn(
                colorTextMainBlack,
                onLeftColumnClick,
            )
            // Equal spacers on both sides keep the divider centered between the two columns.
            Spacer(Modifier.width(hBig))
            Box(
                Modifier
                    .width(dimensionResource(R.dimen.d_1dp))
                    .height(dividerHeight)
                    .background(colorResource(R.color.divider_color), RectangleShape),
            )
            Spacer(Modifier.width(hBig))
            // Reading .value during composition subscribes this function to the state, so every
            // accepted edit recomposes the right column with the new text.
            val normalizedText = cellWidthText.value
            // An edit is stored only when normalizeCellWidthText returns non-null. Digits are kept
            // with leading zeros stripped, clearing the field stores an empty string, and anything
            // else leaves the old value. For example, "07" is stored as "7", while "7a" or a lone
            // "0" is dropped.
            HandEyeCalibrationDialogRightColumn(
                colorTextMainBlack,
                colorErrorRed,
                colorToggleNormal,
                colorHint,
                normalizedText,
                { update ->
                    normalizeCellWidthText(update)?.let { cellWidthText.value = it }
                },
                onCellWidthInputClick,
                {
                    // A blank entry falls back to the default cell width
                    onConfirm(cellWidthText.value.ifBlank { defaultCellWidthText })
                },
            )
        }
    }
}

/**
 * Blocking dialog shown while a firmware update check runs. Back press, outside taps and its
 * onDismissRequest do nothing. It closes only when the Ota branch of handleMenuRowClick clears
 * otaCheckShown after the check returns.
 */
@Composable
private fun OtaCheckDialog() {
    BoosterThemeDialog(
        {},
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
        true,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Fixed-width card with literal dp padding. The spinner, title and message are stacked
            // and centered horizontally.
            Column(
                modifier = Modifier
                    .width(345.dp)
                    .wrapContentHeight()
                    .background(colorResource(R.color.dialog_bg), RoundedCornerShape(24.dp))
                    .padding(start = 27.dp, top = 37.dp, end = 27.dp, bottom = 21.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OtaCheckLoadingIndicator()
                Spacer(Modifier.height(18.dp))
                OtaCheckDialogMessage(
                    text = stringResource(R.string.settings_ota_check_title),
                )
                Spacer(Modifier.height(39.dp))
                OtaCheckDialogMessage(
                    text = stringResource(R.string.settings_ota_check_message),
                )
            }
        }
    }
}

/**
 * Single-line white message text. maxLines = 1 with no overflow argument means text wider than the
 * card is cut off rather than wrapped.
 */
@Composable
internal fun OtaCheckDialogMessage(
    text: String,
) {
    Text(
        text = text,
        color = colorResource(R.color.white),
        fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = dimensionResource(R.dimen.d_17dp).value.sp,
        maxLines = 1,
    )
}

/**
 * Spinner for the OTA check: a full ring stroked with a sweep gradient, with the whole canvas
 * rotated by an infinite animation. The bright white head therefore seems to chase a tail that
 * fades to transparent.
 */
@Composable
internal fun OtaCheckLoadingIndicator() {
    val rotation by rememberInfiniteTransition(label = "otaCheckLoading")
        .animateFloat(
            initialValue = 0f,
            targetValue = OTA_CHECK_SPINNER_FULL_ROTATION_DEGREES,
            animationSpec = infiniteRepeatable(
                animation = tween(OTA_CHECK_SPINNER_ROTATION_DURATION_MS, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "otaCheckLoadingRotation",
        )
    val trackColor = colorResource(R.color.white_alpha_0)
    val progressColor = colorResource(R.color.settings_text_secondary)
    val arcHighlightColor = colorResource(R.color.white)
    // The ring is inset on all sides. With 30dp and 6dp in those resources, the ring's box is 30 −
    // 2 × 6 = 18dp square, and the d_4dp stroke is centered on its edge.
    val inset = dimensionResource(R.dimen.d_6dp)
    val strokeWidth = dimensionResource(R.dimen.d_4dp)
    val indicatorSize = dimensionResource(R.dimen.d_30dp)
    Canvas(
        modifier = Modifier
            .size(indicatorSize)
            .rotate(rotation),
    ) {
        val insetPx = inset.toPx()
        val strokePx = strokeWidth.toPx()
        // size is the canvas size in pixels; subtracting the inset twice per axis keeps the ring
        // centered once topLeft is offset by one inset.
        val arcSize = Size(
            width = size.width - insetPx * 2,
            height = size.height - insetPx * 2,
        )
        // Transparent tail fading through the secondary color into a solid white head
        val gradient = Brush.sweepGradient(
            0f to trackColor,
            0.12f to trackColor,
            OTA_CHECK_SPINNER_GRAY_COLOR_STOP to progressColor,
            0.88f to arcHighlightColor,
            1f to arcHighlightColor,
            center = center,
        )
        // A full 360-degree arc with fixed start and sweep. All motion comes from rotating the
        // canvas. The gradient's stops begin at angle 0, where the tail starts.
        drawArc(
            brush = gradient,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(insetPx, insetPx),
            size = arcSize,
            style = Stroke(width = strokePx, cap = StrokeCap.Round),
        )
    }
}

/**
 * Scrollable list of settings rows, with dividers between rows, optional edge fades, and a tap
 * handler that reports each row's kind. The scroll state comes from the caller and is read here to
 * decide which fades to draw.
 */
@Composable
private fun SettingsMenuCard(
    scrollState: ScrollState,
    rows: List<SettingsMenuRowUi>,
    showScrollFades: Boolean,
    onRowClick: (SettingsMenuRowKind) -> Unit,
) {
    val rowPadding = dimensionResource(R.dimen.d_22dp)
    val rowHeight = dimensionResource(R.dimen.d_56dp)
    val dividerHeight = dimensionResource(R.dimen.d_1dp)
    // With no rows, as on the first frames before the row flow emits or when no robot is known, an
    // empty Box at least one row tall keeps the space.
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
    // Both flags need `showScrollFades`. The scroll value is 0 at the top and equals maxValue at the bottom,
    // so each fade shows only while there is more content in that direction.
    val canScrollUp = showScrollFades && scrollState.value > 0
    val canScrollDown = showScrollFades && scrollState.value < scrollState.maxValue
    // The top fade is 0.9-alpha white at the top edge and transparent from 0.1428572 of the height
    // (one seventh) down. The bottom fade mirrors it: transparent until six sevenths, then white
    // at the bottom. Each therefore covers the outer seventh of the card.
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
            1f to white.copy(alpha = SETTINGS_MENU_CARD_FADE_BOTTOM_ALPHA),
        )
    // The draw modifier is attached only when showScrollFades is true. The lambda captures the
    // current flags. scrollState.value is read during composition, so scrolling recomposes the
    // card and refreshes them.
    val listModifier =
        if (showScrollFades) {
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
            // Each row's interaction source is remembered by its position in the loop. Rows are
            // full-width, fixed-height boxes with no ripple, and a tap reports only the row's
            // kind.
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
                // Dividers go only between rows: three rows get two dividers, one row gets none.
                // They are inset by the row padding on both sides.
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
    // Content is drawn first and the fades after, so the gradients paint over the rows. Each
    // rectangle spans the whole card, and the transparent middle of its brush leaves the center
    // untouched.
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

/**
 * One row: the title with an optional red dot on the left, and on the right either an upload
 * progress bar with a percentage or a forward arrow. A uploadProgress of zero or more selects the
 * progress bar; a negative value selects the arrow.
 */
@Composable
private fun SettingsMenuRowContent(
    row: SettingsMenuRowUi,
    contentPadding: Dp,
) {
    val rowHeight = dimensionResource(R.dimen.d_56dp)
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
        // BoxWithConstraints measures the width left after the right-hand part, and that width
        // caps the title.
        BoxWithConstraints(
            modifier = Modifier.weight(1f),
        ) {
            SettingsMenuRowBadge(row, titleFontSize, this)
        }
        if (row.uploadProgress >= 0) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The value is clamped to 0..100 for both the bar and its label, so 120 shows a
                // full bar and "100%", and 0 shows an empty bar.
                RoundedProgressBar(
                    progress = row.uploadProgress.coerceIn(0, 100),
                    color = colorResource(R.color.main_color_purple),
                    secondaryColor = colorResource(R.color.main_color_blue),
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
            // A left arrow turned 180 degrees serves as the forward chevron, tinted with the
            // primary settings text color.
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

/**
 * Wraps the title in a BadgedBox so the red dot anchors at the title's end. The title is limited
 * to the row's measured maximum width, so a long title ellipsizes instead of pushing past the row.
 */
@Composable
private fun SettingsMenuRowBadge(
    ui: SettingsMenuRowUi,
    titleFontSize: TextUnit,
    rowConstraintScope: BoxWithConstraintsScope
) {
    val maxTitleWidth = rowConstraintScope.maxWidth
    BadgedBox(badge = { SettingsMenuRowRedDot(ui) }) {
        SettingsMenuRowTitle(ui, maxTitleWidth, titleFontSize)
    }
}

/**
 * Emits the badge only when hasRedDot is set. Otherwise the badge slot stays empty and nothing is
 * drawn.
 */
@Composable
private fun SettingsMenuRowRedDot(ui: SettingsMenuRowUi) {
    if (ui.hasRedDot) {
        Badge(containerColor = colorResource(id = R.color.alert_red))
    }
}

/**
 * Single-line title capped at maxTitleWidth; longer text ends in an ellipsis.
 */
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
    // Without robot info the panel is an empty Box that still takes the caller's modifier, so its
    // weight keeps the same share of the row and the menu card keeps its width.
    wrapper ?: run {
        Box(modifier = modifier)
        return
    }
    val avatarShape = CircleShape
    val avatarSize = dimensionResource(id = R.dimen.d_100dp)
    val nameFontSize = dimensionResource(id = R.dimen.d_16dp).value.sp
    val ipLineHeight = dimensionResource(id = R.dimen.d_20dp).value.sp
    val restartButtonShape = RoundedCornerShape(dimensionResource(id = R.dimen.d_26dp))
    val restartButtonWidth = dimensionResource(id = R.dimen.d_140dp)
    val restartButtonHeight = dimensionResource(id = R.dimen.d_42dp)

    // The avatar drawable is chosen from the robot's model string by avatarResFromModel.
    val avatarRes = wrapper.robotInfo.model.avatarResFromModel()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar sits on a track-colored circle. The image is cropped to fill that circle, so
        // the background shows only where the drawable is transparent.
        Box(
            modifier = Modifier
                .size(avatarSize)
                .clip(avatarShape)
                .background(color = colorResource(id = R.color.settings_avatar_track)),
            contentAlignment = Alignment.Center
        ) {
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
        // The robot name may wrap to two lines before it ellipsizes, and it reuses the IP line
        // height as its own line height.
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
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.d_35dp)))
        // The click goes to onRestartRobotClick. SettingsFullScreen wraps that callback so it does
        // nothing while a restart request is loading.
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

/** The robot's IP; a dual-board robot with a separate perception board IP lists both, labelled. */
@Composable
private fun RobotIpLines(wrapper: RobotInfoWrapper) {
    // A missing address becomes an empty string, so the single-line case still emits a line, just
    // an empty one.
    val ip = wrapper.robotInfo.ip ?: ""
    val perceptionIp = wrapper.robotInfo.perceptionBoardIp ?: ""
    val fontSize = dimensionResource(R.dimen.d_12dp).value.sp
    val lineHeight = dimensionResource(R.dimen.d_16dp).value.sp
    // One line is shown for a single-board platform, when no perception board address is known, or
    // when both addresses are equal. Otherwise the motion board and perception board addresses get
    // their own labelled lines, each label joined with a full-width colon.
    if (wrapper.robotInfo.platform == Entity.PlatformType.SINGLE || perceptionIp.isEmpty() || perceptionIp == ip) {
        SettingsRobotIpLineRow(ip, fontSize, lineHeight)
    } else {
        SettingsRobotIpLineRow("${stringResource(R.string.motion_board)}：$ip", fontSize, lineHeight)
        SettingsRobotIpLineRow("${stringResource(R.string.perception_board)}：$perceptionIp", fontSize, lineHeight)
    }
}

/**
 * Centered gray single-line text shared by every address line, with ellipsis on overflow.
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

/**
 * Sets the single notification slot and replaces any notification already in it. The route's
 * SettingsTopNotificationHost shows whatever the slot holds.
 */
internal fun enqueueTopNotification(state: MutableState<SettingsTopNotificationUi?>, iconRes: Int, message: String) {
    setTopNotificationUi(state, SettingsTopNotificationUi(iconRes, message))
}

/**
 * Dispatches a menu row tap by its kind. Some kinds only raise a dialog flag that
 * SettingsScreenRoute observes. Some start an activity or open a page directly. The Ota kind runs
 * an update check in coroutineScope. Every kind needs a current robot: with none in the view
 * model, the tap is logged and ignored. Most branches also report the click to both tracking
 * helpers.
 */
private fun handleMenuRowClick(
    settingsViewModel: SettingsViewModel,
    ctx: Context,
    trackingHelper: TrackingHelper,
    kmpPageRouter: KmpPageRouter,
    resources: Resources,
    coroutineScope: CoroutineScope,
    logUploadViewModel: LogUploadViewModel,
    handEyeDialogShown: MutableState<Boolean>,
    cameraViewDialogShown: MutableState<Boolean>,
    zeroCalibrationError: MutableState<String?>,
    topNotification: MutableState<SettingsTopNotificationUi?>,
    showOtaCheckDialog: MutableState<Boolean>,
    otaViewModel: OTAViewModel,
    logUploadDialogShown: MutableState<Boolean>,
    kind: SettingsMenuRowKind,
) {
    val currentRobot = settingsViewModel.currentRobot.value
    if (currentRobot == null) {
        BLog.w("SettingsScreenRoute", "handleMenuRowClick: currentRobot is null, kind=$kind")
        return
    }
    val firmwareVersion = currentRobot.robotInfo.version
    val robotModel = currentRobot.robotInfo.model
    BLog.i("SettingsScreenRoute", "handleMenuRowClick: kind=$kind version=$firmwareVersion model=$robotModel")
    when (kind) {
        SettingsMenuRowKind.HandEyeCalibration -> {
            // This only shows the prepare dialog. The route's LaunchedEffect on the same flag then
            // notifies the view model and records the page view.
            setHandEyeDialogShown(handEyeDialogShown, true)
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "手眼标定"))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::手眼标定",
                "button_name" to "手眼标定",
            )
        }
        SettingsMenuRowKind.CameraView -> {
            // No tracking happens here. The dialog's confirm path saves the choice through
            // saveCameraViewAndDismiss.
            setCameraViewDialogShown(cameraViewDialogShown, true)
        }
        SettingsMenuRowKind.ZeroCalibration -> {
            // Three checks run in order: both versions must parse, the robot must not be older
            // than the minimum, and the model must equal the exact model string. The first failure
            // picks the error text. For example, an unparsable firmware version always gives the
            // null-version message, whatever the model.
            val minVersion = Version.fromString("v1.0.4.0-release")
            val currentVersion = Version.fromString(currentRobot.robotInfo.version)
            var errorMessage = ""
            if (minVersion != null && currentVersion != null) {
                if (currentVersion < minVersion) {
                    errorMessage = resources.getString(R.string.enter_zero_calibration_failed_not_support)
                } else if (currentRobot.robotInfo.model != "Booster T1") {
                    errorMessage = resources.getString(R.string.enter_zero_calibration_failed_non_standard_model_not_support)
                }
            } else {
                errorMessage = resources.getString(R.string.enter_zero_calibration_failed_null)
            }
            // A non-empty message stops here and opens the error dialog through the route's
            // zeroCalibrationFailedMessage. MotorResetActivity starts only when every check
            // passes.
            if (errorMessage.isNotEmpty()) {
                BLog.w(
                    "SettingsScreenRoute",
                    "zeroCalibration blocked: reason=$errorMessage currentVersion=${currentRobot.robotInfo.version}",
                )
                setErrorMessage(zeroCalibrationError, errorMessage)
                return
            }
            ctx.startActivity(Intent(ctx, MotorResetActivity::class.java))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::零位标定",
                "button_name" to "零位标定",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "零位标定"))
        }
        SettingsMenuRowKind.LogUpload -> {
            // Taps are ignored silently while the log service is not ready or an upload is already
            // running, so the row cannot start a second upload.
            if (!logUploadViewModel.isReady.value) {
                BLog.d("SettingsScreenRoute", "log upload is not ready")
                return
            }
            if (logUploadViewModel.isWorking.value) {
                BLog.d("SettingsScreenRoute", "log upload is working")
                return
            }
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "设置页面::日志上传")
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "日志上传"))
            // In SettingsScreenRoute this flag is logRangePickerShown, so the tap opens the time
            // range picker, not the progress dialog.
            setLogUploadDialogShown(logUploadDialogShown, true)
        }
        SettingsMenuRowKind.Skill -> {
            // Opens the skill library through the KMP page router, hosted on the current context.
            kmpPageRouter.openSkillLibrary(SkillLibraryPageArgs(), KmpNavigationHost(ctx))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::技能库",
                "button_name" to "技能库",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "技能库"))
        }
        SettingsMenuRowKind.Password -> {
            BLog.d("SettingsScreenRoute", "password row: SERVER_VERSION=${com.quameza.boosterpilot.global.Version.SERVER_VERSION}")
            // A positive SERVER_VERSION opens the password page. Otherwise the user sees an
            // upgrade notice in the top notification slot. The click is tracked in both cases.
            if (com.quameza.boosterpilot.global.Version.SERVER_VERSION > 0) {
                ctx.startActivity(Intent(ctx, PasswordSettingActivity::class.java))
            } else {
                BLog.w("SettingsScreenRoute", "password row: blocked, robot_need_upgrade")
                enqueueTopNotification(
                    topNotification,
                    R.drawable.ic_snack_info_tip,
                    resources.getString(R.string.robot_need_upgrade),
                )
            }
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::密码设置",
                "button_name" to "密码设置",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "密码设置"))
        }
        SettingsMenuRowKind.CustomerService -> {
            resources.configuration
            // The page language follows LanguageManager.isZhLang(). The chosen address is opened
            // with ACTION_VIEW by whichever app handles it.
            val host = if (LanguageManager.isZhLang()) {
                "https://cloud.shb.ltd/p/113023#/mall/index?from=dd&lang=zh"
            } else {
                "https://cloud.shb.ltd/p/113023#/mall/index?from=dd&lang=en"
            }
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(host)))
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "设置页面::客户支持与报修")
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "客户支持与报修"))
        }
        SettingsMenuRowKind.Ota -> {
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::固件更新",
                "button_name" to "固件更新",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "固件更新"))
            // The flag is both the check dialog's visibility and a re-entry guard: a second tap
            // while a check runs only writes a log line.
            if (isOtaCheckRunning(showOtaCheckDialog)) {
                BLog.d("SettingsScreenRoute", "ota row: update check is already running")
                return
            }
            setOtaCheckRunning(showOtaCheckDialog, true)
            // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
            // minimum-display calculation.
            val otaCheckDialogShownAtMillis = SystemClock.elapsedRealtime()
            // The coroutine runs in the route's rememberCoroutineScope, so it is cancelled if the
            // settings screen leaves composition.
            coroutineScope.launch {
                val result = otaViewModel.checkForUpdate()
                // Keep the check dialog visible for at least one second.
                val elapsed = SystemClock.elapsedRealtime() - otaCheckDialogShownAtMillis
                // Pads the dialog's lifetime to one second. A check that finishes after 300 ms
                // waits another 700 ms; one that takes 1500 ms does not wait.
                if (elapsed < OTA_CHECK_DIALOG_MIN_DISPLAY_DURATION_MS) {
                    delay(OTA_CHECK_DIALOG_MIN_DISPLAY_DURATION_MS - elapsed)
                }
                // Every result first clears the flag, which closes OtaCheckDialog, and then shows
                // a toast or opens the OTA page.
                when (result) {
                    OTAViewModel.UpdateCheckResult.UpToDate -> {
                        BLog.i("SettingsScreenRoute", "ota row: already latest")
                        setOtaCheckRunning(showOtaCheckDialog, false)
                        CommonToast.show(ctx, resources.getString(R.string.ota_already_update))
                    }
                    OTAViewModel.UpdateCheckResult.UpdateAvailable -> {
                        setOtaCheckRunning(showOtaCheckDialog, false)
                        // Marks the red dot under key 2, the same key buildSettingsMenuRows reads
                        // through shouldShowRedDot, before OTAActivity starts.
                        settingsViewModel.otaStorageHelper.setRedDotClicked(2)
                        ctx.startActivity(Intent(ctx, OTAActivity::class.java))
                    }
                    OTAViewModel.UpdateCheckResult.Failure -> {
                        BLog.w("SettingsScreenRoute", "ota row: failed to check update")
                        setOtaCheckRunning(showOtaCheckDialog, false)
                        CommonToast.show(ctx, resources.getString(R.string.ota_check_firmware_version_failed))
                    }
                }
            }
        }
        SettingsMenuRowKind.About -> {
            // Opens AboutActivity and records the click with both tracking helpers.
            ctx.startActivity(Intent(ctx, AboutActivity::class.java))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::关于",
                "button_name" to "关于",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "关于"))
        }
    }
}

/**
 * Small accessors over Compose state. Reading .value inside a composable subscribes the caller to
 * that state, and each setter below writes the value directly.
 */
private fun readCurrentRobot(currentRobot: State<RobotInfoWrapper?>): RobotInfoWrapper? = currentRobot.value

private fun readRequestState(requestState: State<RequestState?>): RequestState? = requestState.value

private fun readTopNotificationText(topNotification: State<String?>): String? = topNotification.value

private fun isRobotConnected(robotConnected: State<Boolean>): Boolean = robotConnected.value

private fun isRestartDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setRestartDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readErrorMessage(state: MutableState<String?>): String? = state.value

private fun setErrorMessage(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun isLogUploadDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setLogUploadDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isSettingsSheetShown(state: MutableState<Boolean>): Boolean = state.value

private fun setSettingsSheetShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isHandEyeDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setHandEyeDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isOtaCheckRunning(state: MutableState<Boolean>): Boolean = state.value

private fun setOtaCheckRunning(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isCameraViewDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setCameraViewDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMenuRows(menuRows: State<List<SettingsMenuRowUi>?>): List<SettingsMenuRowUi>? = menuRows.value

/**
 * Opens the restart confirmation dialog and reports the click. The restart request itself waits
 * for confirmRestart.
 */
private fun onRestartClicked(trackingHelper: TrackingHelper, restartDialogShown: MutableState<Boolean>) {
    setRestartDialogShown(restartDialogShown, true)
    DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "设置页面::重启机器人")
    trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "重启机器人"))
}

/**
 * Forwards every argument to handleMenuRowClick unchanged and in the same order.
 */
private fun onMenuRowClicked(
    settingsViewModel: SettingsViewModel,
    ctx: Context,
    trackingHelper: TrackingHelper,
    kmpPageRouter: KmpPageRouter,
    resources: Resources,
    coroutineScope: CoroutineScope,
    logUploadViewModel: LogUploadViewModel,
    handEyeDialogShown: MutableState<Boolean>,
    cameraViewDialogShown: MutableState<Boolean>,
    zeroCalibrationError: MutableState<String?>,
    topNotification: MutableState<SettingsTopNotificationUi?>,
    showOtaCheckDialog: MutableState<Boolean>,
    otaViewModel: OTAViewModel,
    logUploadDialogShown: MutableState<Boolean>,
    kind: SettingsMenuRowKind,
) {
    handleMenuRowClick(
        settingsViewModel,
        ctx,
        trackingHelper,
        kmpPageRouter,
        resources,
        coroutineScope,
        logUploadViewModel,
        handEyeDialogShown,
        cameraViewDialogShown,
        zeroCalibrationError,
        topNotification,
        showOtaCheckDialog,
        otaViewModel,
        logUploadDialogShown,
        kind,
    )
}

/**
 * Sets the notification slot to null, so SettingsTopNotificationHost receives no notification.
 */
private fun clearTopNotification(state: MutableState<SettingsTopNotificationUi?>) {
    setTopNotificationUi(state, null)
}

private fun dismissRestartDialog(state: MutableState<Boolean>) {
    setRestartDialogShown(state, false)
}

/**
 * Requests the restart before closing the dialog. The outcome comes back through
 * restartRequestState, which the route collects.
 */
private fun confirmRestart(settingsViewModel: SettingsViewModel, state: MutableState<Boolean>) {
    BLog.i("SettingsScreenRoute", "restart confirm: user confirmed, requestRobotRestart()")
    settingsViewModel.requestRobotRestart()
    setRestartDialogShown(state, false)
}

private fun dismissCameraViewDialog(state: MutableState<Boolean>) {
    setCameraViewDialogShown(state, false)
}

/**
 * Saves the chosen camera view setting first, then hides the dialog.
 */
private fun saveCameraViewAndDismiss(
    settingsViewModel: SettingsViewModel,
    state: MutableState<Boolean>,
    enabled: Boolean,
) {
    settingsViewModel.saveCameraViewEnabled(enabled)
    setCameraViewDialogShown(state, false)
}

private fun clearErrorMessage(state: MutableState<String?>) {
    setErrorMessage(state, null)
}

private fun dismissLogUploadDialog(state: MutableState<Boolean>) {
    setLogUploadDialogShown(state, false)
}

private fun emptyAction() = Unit

/**
 * Handles the range picker's OK button. It validates the chosen times and logs them. On success it
 * shows the progress dialog, closes the picker and starts the upload; on failure it shows a toast
 * and leaves the picker open.
 */
private fun onLogUploadRangeConfirm(
    helper: TrackingHelper,
    logUploadDialogVisible: MutableStateFlow<Boolean>,
    onStartLogUpload: (Long, Long) -> Unit,
    context: Context,
    resources: Resources,
    logUploadRunningState: MutableState<Boolean>,
    rangeDialogShownState: MutableState<Boolean>,
    startMs: Long,
    endMs: Long
) {
    // LOG_TIME_INVALID_END shows the wrong-end tip, any other code but LOG_TIME_RANGE_OK shows the
    // wrong-range tip, and only LOG_TIME_RANGE_OK starts an upload. The upload uses the start and
    // end times returned by the check, not the raw startMs and endMs.
    val triple = checkLogUploadTimeValid(startMs, endMs)
    val validationCode = triple.first
    val startTime = triple.second
    val endTime = triple.third
    // The log line records both the raw picker values and the times returned by the check, so any
    // adjustment the check made can be seen in the log.
    val message = StringBuilder("logUpload range confirm: validationCode=")
    message.append(validationCode)
    message.append(" startMs=")
    message.append(startMs)
    message.append(" endMs=")
    message.append(endMs)
    message.append(" startTime=")
    message.append(startTime)
    message.append(" endTime=")
    message.append(endTime)
    val messageText = message.toString()
    BLog.i("SettingsScreenRoute", messageText)
    if (validationCode != LOG_TIME_INVALID_END) {
        if (validationCode != LOG_TIME_RANGE_OK) {
            CommonToast.show(context, resources.getString(R.string.log_upload_range_wrong_range_tip))
            return
        }
        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "\u65e5\u671f\u9009\u62e9\u5f39\u7a97::\u786e\u5b9a")
        helper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "\u65e5\u671f\u9009\u62e9\u5f39\u7a97",
            arrayOf(Pair("button_name", "\u786e\u5b9a"))
        )
        // Both progress flags are raised before the upload starts: the caller's shared flow and
        // the route's local dialog flag. The picker closes only on this path, so after a failed
        // check it stays open behind the toast.
        logUploadDialogVisible.value = true
        setLogUploadRunning(logUploadRunningState, true)
        setLogUploadRangeDialogShown(rangeDialogShownState, false)
        // Times go to onStartLogUpload in whole seconds by integer division, which drops the
        // milliseconds; 90_500 ms becomes 90.
        val msPerSecond = 1000L
        val startSec = startTime / msPerSecond
        val endSec = endTime / msPerSecond
        val startMessage = StringBuilder("logUpload: onStartLogUpload startSec=")
        startMessage.append(startSec)
        startMessage.append(" endSec=")
        startMessage.append(endSec)
        val startMessageText = startMessage.toString()
        BLog.i("SettingsScreenRoute", startMessageText)
        onStartLogUpload.invoke(startSec, endSec)
    } else {
        CommonToast.show(context, resources.getString(R.string.log_upload_range_wrong_end_tip))
    }
}

/**
 * Sends a running upload to the background. It shows a notice, lowers the shared progress flag,
 * hides the local progress dialog, and reports the click. The notice replaces any notification
 * already in the slot.
 */
private fun onLogUploadBackground(
    resources: Resources,
    logUploadDialogVisible: MutableStateFlow<Boolean>,
    helper: TrackingHelper,
    topNotificationState: MutableState<SettingsTopNotificationUi?>,
    logUploadRunningState: MutableState<Boolean>
) {
    enqueueTopNotification(
        topNotificationState,
        R.drawable.ic_snack_info_tip,
        resources.getString(R.string.log_upload_running_background_tip),
    )
    logUploadDialogVisible.value = false
    setLogUploadRunning(logUploadRunningState, false)
    DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "\u65e5\u5fd7\u4e0a\u4f20\u5f39\u7a97::\u540e\u53f0\u8fd0\u884c")
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u65e5\u5fd7\u4e0a\u4f20\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u540e\u53f0\u8fd0\u884c"))
    )
}

// Intentionally does nothing.
private fun onLogUploadNoop() {
}

/**
 * Closes the prepare dialog. The route's LaunchedEffect on this flag then calls
 * onHandEyePrepareDialogHidden.
 */
private fun onHandEyeDialogDismiss(handEyeDialogState: MutableState<Boolean>) {
    setHandEyeDialogShown(handEyeDialogState, false)
}

/**
 * Saves the confirmed cell width and reports the click. It then launches
 * HandEyeCalibrationActivity for a result and closes the prepare dialog. The result comes back
 * through the launcher to onCalibrationResult.
 */
private fun onHandEyeCellWidthConfirm(
    model: SettingsViewModel,
    helper: TrackingHelper,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    handEyeDialogState: MutableState<Boolean>,
    cellWidthText: String
) {
    model.saveHandEyeCellWidthText(cellWidthText)
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u6807\u5b9a\u677f\u51c6\u5907\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u8fdb\u5165\u6807\u5b9a"))
    )
    val intent = Intent(context, HandEyeCalibrationActivity::class.java)
    // The width goes in as the normalized text, not a parsed number, so the calibration screen
    // receives exactly the digits the user confirmed.
    intent.putExtra("extra_cell_width_mm", cellWidthText)
    launcher.launch(intent)
    setHandEyeDialogShown(handEyeDialogState, false)
}

/**
 * Reports the click and asks the view model to save the board template to the gallery, passing the
 * application context rather than the activity. The route collects handEyeTemplateSaveEffects from
 * the same view model.
 */
private fun onDownloadTemplate(
    helper: TrackingHelper,
    model: SettingsViewModel,
    context: Context
) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u6807\u5b9a\u677f\u51c6\u5907\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u4e0b\u8f7d\u6a21\u677f"))
    )
    val appContext = context.applicationContext
    model.requestSaveHandEyeTemplateToGallery(appContext)
}

/**
 * Logs and tracks one input click. The pointer loop in HandEyeCalibrationDialogRightColumn calls
 * it on every finger release over the field.
 */
private fun onCellWidthInputClicked(helper: TrackingHelper) {
    BLog.i("HandEyePrepareTracking", "cell width input clicked, track button=\u5355\u5143\u683c\u5bbd\u5ea6")
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u6807\u5b9a\u677f\u51c6\u5907\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u5355\u5143\u683c\u5bbd\u5ea6"))
    )
}

private fun getTopNotificationUi(state: MutableState<SettingsTopNotificationUi?>): SettingsTopNotificationUi? {
    return state.value
}

/**
 * The only writer of the notification slot; enqueueTopNotification and clearTopNotification both
 * go through it.
 */
private fun setTopNotificationUi(
    state: MutableState<SettingsTopNotificationUi?>,
    settingsTopNotificationUi: SettingsTopNotificationUi?
) {
    state.value = settingsTopNotificationUi
}

/**
 * Shows a success notice only when the calibration activity returns RESULT_OK and its data carries
 * EXTRA_APPLY_SUCCESS set to true. A cancelled result, missing data or a false flag leaves the
 * screen unchanged.
 */
private fun onCalibrationResult(
    resources: Resources,
    state: MutableState<SettingsTopNotificationUi?>,
    result: ActivityResult
) {
    if (result.resultCode != Activity.RESULT_OK) return
    val applySuccess = result.data?.getBooleanExtra(HandEyeCalibrationActivity.EXTRA_APPLY_SUCCESS, false)
    if (applySuccess != true) return
    enqueueTopNotification(
        state,
        R.drawable.ic_snack_success_tip,
        resources.getString(R.string.eh_calibration_apply_success),
    )
}

/**
 * Builds the ordered row list from robot info and from log and OTA state. The route calls it again
 * whenever any of its combined flows emits. Without a robot it returns an empty list, which the
 * menu card shows as an empty placeholder.
 */
internal fun buildSettingsMenuRows(
    resources: Resources,
    robot: RobotInfoWrapper?,
    agentManagerApiLevel: Int,
    isUpdatable: Boolean,
    isReady: Boolean,
    uploadProgress: Int,
    dialogShown: Boolean,
    isWorking: Boolean,
    otaStorageHelper: OTAStorageHelper
): List<SettingsMenuRowUi> {
    if (robot == null) return emptyList()
    val versionText = robot.robotInfo.version
    // A version string that fails to parse hides every version-gated row: camera view, hand-eye
    // calibration and log upload.
    val version = Version.fromString(versionText)
    val rows = mutableListOf<SettingsMenuRowUi>()
    val aboutRow = SettingsMenuRowUi(SettingsMenuRowKind.About, resources.getString(R.string.about_this_robot))
    rows.add(aboutRow)
    if (agentManagerApiLevel >= SKILL_LIBRARY_SETTINGS_MIN_AGENT_API_LEVEL) {
        val skillRow = SettingsMenuRowUi(SettingsMenuRowKind.Skill, resources.getString(R.string.skill_library))
        rows.add(skillRow)
    }
    // The robot type is derived from the model string; only RobotType.T1 gets the zero calibration
    // row.
    val robotType = robot.robotInfo.model.findRobotType()
    if (robotType == RobotType.T1) {
        val zeroCalibrationRow = SettingsMenuRowUi(SettingsMenuRowKind.ZeroCalibration, resources.getString(R.string.reset_zero_position))
        rows.add(zeroCalibrationRow)
    }
    if (version != null && version.isAtLeast(1, 6, 0, 0)) {
        val cameraViewRow = SettingsMenuRowUi(SettingsMenuRowKind.CameraView, resources.getString(R.string.camera_view))
        rows.add(cameraViewRow)
    }
    if (shouldShowHandEyeCalibrationSettingsRow(version, robotType)) {
        val handEyeRow = SettingsMenuRowUi(SettingsMenuRowKind.HandEyeCalibration, resources.getString(R.string.eh_calibration_enterence))
        rows.add(handEyeRow)
    }
    val passwordRow = SettingsMenuRowUi(SettingsMenuRowKind.Password, resources.getString(R.string.password_setting))
    rows.add(passwordRow)
    // The OTA red dot needs both an available update and shouldShowRedDot(2). handleMenuRowClick
    // writes the same key with setRedDotClicked(2) before opening the OTA page.
    val otaRow = SettingsMenuRowUi(SettingsMenuRowKind.Ota, resources.getString(R.string.ota_firmware_update), isUpdatable && otaStorageHelper.shouldShowRedDot(2))
    rows.add(otaRow)
    if (version != null && version.isAtLeast(1, 6, 0, 0)) {
        // The log row shows progress only while the service is ready, an upload is working, and
        // the progress dialog is hidden. Any other combination gives -1, which
        // SettingsMenuRowContent draws as an arrow. For example, after onLogUploadBackground
        // lowers the dialog flag during an upload, the row switches to the percentage.
        val logUploadProgress = if (!isReady || dialogShown || !isWorking) -1 else uploadProgress
        val logUploadRow = SettingsMenuRowUi(SettingsMenuRowKind.LogUpload, resources.getString(R.string.log_upload), false, logUploadProgress)
        rows.add(logUploadRow)
    }
    val customerServiceRow = SettingsMenuRowUi(SettingsMenuRowKind.CustomerService, resources.getString(R.string.customer_service))
    rows.add(customerServiceRow)
    return rows
}

/**
 * Returns the text to store, or null to reject the input. An empty string stays empty so the field
 * can be cleared. Any non-digit rejects the whole string. Leading zeros are removed. An all-zero
 * string, or one too large for Int, is rejected. Examples: "0042" gives "42"; "000" and
 * "99999999999" give null.
 */
private fun normalizeCellWidthText(raw: String): String? {
    if (raw.isEmpty()) return ""
    if (!raw.all { it in '0'..'9' }) return null
    val trimmed = raw.trimStart('0')
    return if (trimmed.isNotEmpty() && trimmed.toIntOrNull() != null) trimmed else null
}

/**
 * True only for RobotType.K1 with a parsed version of at least 1.7.0.0. A null version, a null
 * type or any other type hides the row.
 */
private fun shouldShowHandEyeCalibrationSettingsRow(currentVersion: Version?, robotType: RobotType?): Boolean {
    return if (robotType != RobotType.K1) false else currentVersion != null && currentVersion.isAtLeast(1, 7, 0, 0)
}

/**
 * Entry composable for the settings screen. It collects view model state, keeps each dialog's
 * visibility in remembered MutableState, builds the menu rows from combined flows, and draws the
 * screen plus whichever dialogs are flagged. The shared progressDialogShown flow and the
 * onStartUpload callback come from the caller.
 */
@Composable
fun SettingsScreenRoute(
    settingsViewModel: SettingsViewModel,
    otaViewModel: OTAViewModel,
    logUploadViewModel: LogUploadViewModel,
    progressDialogShown: MutableStateFlow<Boolean>,
    onStartUpload: (Long, Long) -> Unit,
    onBack: () -> Unit,
) {
    val ctx = LocalContext.current
    val res = LocalResources.current
    val tracking = koinInject<TrackingHelper>()
    val scope = rememberCoroutineScope()
    val router = koinInject<KmpPageRouter>()
    val currentRobot by settingsViewModel.currentRobot.collectAsStateWithLifecycle()
    val restartRequestState by settingsViewModel.restartRequestState.collectAsStateWithLifecycle()
    val handEyeCellWidthText by settingsViewModel.handEyeCellWidthText.collectAsStateWithLifecycle()
    val cameraViewEnabled by settingsViewModel.isCameraViewEnabled.collectAsStateWithLifecycle()
    // Logs the robot only when its name, version or model changes, not on every recomposition; a
    // null robot logs once per change of those keys.
    LaunchedEffect(currentRobot?.robotName, currentRobot?.robotInfo?.version, currentRobot?.robotInfo?.model) {
        currentRobot?.let {
            BLog.i("SettingsScreenRoute", "currentRobot: name=${it.robotName} version=${it.robotInfo.version} model=${it.robotInfo.model} platform=${it.robotInfo.platform}")
        } ?: BLog.d("SettingsScreenRoute", "currentRobot: null")
    }
    // The flags live in remember, not in saved state, so they start false again whenever the route
    // re-enters composition.
    val notificationState = remember { mutableStateOf<SettingsTopNotificationUi?>(null) }
    val restartDialogShown = remember { mutableStateOf(false) }
    val zeroCalibrationFailedMessage = remember { mutableStateOf<String?>(null) }
    val logRangePickerShown = remember { mutableStateOf(false) }
    val uploadProgressShown = remember { mutableStateOf(false) }
    val handEyeDialogShown = remember { mutableStateOf(false) }
    val otaCheckShown = remember { mutableStateOf(false) }
    val cameraViewDialogShown = remember { mutableStateOf(false) }
    // Registered during composition, as the activity result API requires. The calibration result
    // arrives here and becomes a notification through onCalibrationResult.
    val handEyeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCalibrationResult(res, notificationState, result)
    }

    // Also runs on first composition with the flag false, so onHandEyePrepareDialogHidden is
    // called once when the screen opens, then again on every show or hide.
    LaunchedEffect(handEyeDialogShown.value) {
        if (handEyeDialogShown.value) {
            settingsViewModel.onHandEyePrepareDialogShown(ctx.applicationContext)
            tracking.track(TrackingHelper.EventType.PAGE_VIEW, "标定板准备弹窗")
        } else {
            settingsViewModel.onHandEyePrepareDialogHidden()
        }
    }
    // Keyed on Unit, so template save effects are collected once for as long as the route stays
    // composed, and collection never restarts on recomposition.
    LaunchedEffect(Unit) {
        settingsViewModel.handEyeTemplateSaveEffects.collect(HandEyeTemplateSaveCollector(ctx, res))
    }
    // The state is reset afterwards because a StateFlow skips a value equal to its current one.
    LaunchedEffect(Unit) {
        settingsViewModel.restartRequestState.filterNotNull()
            .collect(RestartRobotRequestCollector(res, settingsViewModel, notificationState))
    }
    // progressDialogShown outlives this composition, so it, not the local flag, decides whether a
    // running upload still needs its dialog.
    LaunchedEffect(Unit) {
        logUploadViewModel.workRunning.collect(LogUploadRunningCollector(progressDialogShown, uploadProgressShown))
    }
    LaunchedEffect(Unit) {
        // Upload end events update the same shared and local progress flags and may fill the
        // notification slot. This collector also lives as long as the composition.
        logUploadViewModel.workEnd.collect(LogUploadResultCollector(progressDialogShown, res, uploadProgressShown, notificationState))
    }
    // Page views for the picker and the progress dialog are recorded each time their flag turns
    // true. The effects also run when a flag turns false, and then do nothing.
    LaunchedEffect(logRangePickerShown.value) {
        if (logRangePickerShown.value) {
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "日期选择弹窗")
            tracking.track(TrackingHelper.EventType.PAGE_VIEW, "日期选择弹窗")
        }
    }
    LaunchedEffect(uploadProgressShown.value) {
        if (uploadProgressShown.value) {
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "日志上传弹窗")
            tracking.track(TrackingHelper.EventType.PAGE_VIEW, "日志上传弹窗")
        }
    }
    // The flow chain is built once per set of view models, so recomposition does not create and
    // re-collect a new combine. The inner combine packs the five log and OTA sources into a
    // Tuple5, because the typed combine overloads stop at five flows.
    val menuRows by remember(
        settingsViewModel,
        otaViewModel,
        logUploadViewModel,
    ) {
        // combine emits only after each source has emitted once. Until then, menuRows stays at
        // emptyList. A null upload progress is passed on as -1, so the log row shows its arrow.
        combine(
            combine(
                otaViewModel.isUpdatable,
                logUploadViewModel.isReady,
                logUploadViewModel.uploadProgress,
                progressDialogShown,
                logUploadViewModel.isWorking,
            ) { updatable, ready, progress, shown, isWorking ->
                Tuple5(updatable, ready, progress, shown, isWorking)
            },
            settingsViewModel.currentRobot,
            settingsViewModel.agentManagerApiState,
        ) { t, robot, api ->
            buildSettingsMenuRows(
                res,
                robot,
                api.apiLevel,
                t.first,
                t.second,
                t.third ?: -1,
                t.fourth,
                t.fifth,
                settingsViewModel.otaStorageHelper,
            )
        }
    }.collectAsStateWithLifecycle(emptyList())
    // The notification host is declared after SettingsFullScreen in the same Box, so it draws on
    // top of the screen, pinned below the status bar.
    Box(modifier = Modifier.fillMaxSize()) {
        // Row taps call handleMenuRowClick directly and pass logRangePickerShown as the flag its
        // LogUpload branch raises.
        SettingsFullScreen(
            stringResource(R.string.settings),
            currentRobot,
            menuRows,
            restartRequestState,
            onBack,
            { onRestartClicked(tracking, restartDialogShown) },
            { kind ->
                handleMenuRowClick(
                    settingsViewModel, ctx, tracking, router, res, scope, logUploadViewModel, handEyeDialogShown,
                    cameraViewDialogShown, zeroCalibrationFailedMessage, notificationState, otaCheckShown, otaViewModel,
                    logRangePickerShown, kind,
                )
            },
        )
        SettingsTopNotificationHost(
            notification = notificationState.value,
            onDismiss = { clearTopNotification(notificationState) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .windowInsetsPadding(WindowInsets.statusBars),
        )
    }
    // The dialogs are declared after the Box, so they compose after the screen; each one appears
    // while its flag or message is set.
    if (restartDialogShown.value) {
        BoosterTextDialogLightCompose(
            onDismiss = { dismissRestartDialog(restartDialogShown) },
            title = stringResource(R.string.restart),
            message = stringResource(R.string.restart_hint),
            messageAlign = TextAlign.Start,
            primaryText = stringResource(R.string.ok),
            onPrimaryClick = { confirmRestart(settingsViewModel, restartDialogShown) },
            outlineText = stringResource(R.string.cancel),
            onOutlineClick = { dismissRestartDialog(restartDialogShown) },
        )
    }
    if (cameraViewDialogShown.value) {
        CameraViewSettingsDialog(
            showCameraView = cameraViewEnabled,
            onDismiss = { dismissCameraViewDialog(cameraViewDialogShown) },
            onConfirm = { enabled -> saveCameraViewAndDismiss(settingsViewModel, cameraViewDialogShown, enabled) },
        )
    }
    // The non-null message serves as both the visibility flag and the dialog text; dismissing or
    // pressing the button clears it.
    zeroCalibrationFailedMessage.value?.let { message ->
        BoosterIconDialogLightCompose(
            onDismiss = { clearErrorMessage(zeroCalibrationFailedMessage) },
            showIcon = false,
            title = stringResource(R.string.enter_zero_calibration_failed_title),
            message = message,
            primaryText = stringResource(R.string.cancel),
            onPrimaryClick = { clearErrorMessage(zeroCalibrationFailedMessage) },
        )
    }
    // Tapping outside closes the picker. OK runs the range check, which closes the picker only
    // when the range is accepted.
    if (logRangePickerShown.value) {
        LogUploadRangePickerDialog(
            title = stringResource(R.string.log_upload_range_select_dialog_title),
            cancelLabel = stringResource(R.string.cancel),
            confirmLabel = stringResource(R.string.ok),
            onDismissOutside = { dismissLogUploadDialog(logRangePickerShown) },
            onConfirm = { start, end ->
                onLogUploadRangeConfirm(
                    tracking, progressDialogShown, onStartUpload, ctx, res, uploadProgressShown, logRangePickerShown, start, end,
                )
            },
        )
    }
    if (uploadProgressShown.value) {
        // Tapping outside the progress dialog does nothing. The primary button sends the upload to
        // the background through onLogUploadBackground.
        LogUploadProgressDialog(
            logUploadViewModel = logUploadViewModel,
            onClosePrimary = {
                onLogUploadBackground(res, progressDialogShown, tracking, notificationState, uploadProgressShown)
            },
            onDismissOutside = ::onLogUploadNoop,
        )
    }
    // The dialog starts from the view model's saved text or the default. Its confirmed value is
    // normalized again here, because the saved or default text never went through the input
    // filter. When normalization returns null, nothing happens and the dialog stays open.
    if (handEyeDialogShown.value) {
        HandEyeCalibrationPrepareDialog(
            handEyeCellWidthText ?: HandEyeCalibrationDefaults.cellWidthText,
            { onHandEyeDialogDismiss(handEyeDialogShown) },
            { cellWidthText ->
                normalizeCellWidthText(cellWidthText)?.let {
                    onHandEyeCellWidthConfirm(settingsViewModel, tracking, handEyeLauncher, ctx, handEyeDialogShown, it)
                }
            },
            { onCellWidthInputClicked(tracking) },
            { onDownloadTemplate(tracking, settingsViewModel, ctx) },
        )
    }
    if (otaCheckShown.value) {
        OtaCheckDialog()
    }
}

/** Robot panel on the left, menu card on the right, under the settings top bar. */
@Composable
private fun SettingsFullScreen(
    title: String,
    robot: RobotInfoWrapper?,
    rows: List<SettingsMenuRowUi>,
    restartRequestState: RequestState?,
    onBack: () -> Unit,
    onRestartRobotClick: () -> Unit,
    onRowClick: (SettingsMenuRowKind) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.white))) {
        // The top bar is drawn first. The content Row sits in the same Box and is pushed below the
        // bar by its d_76dp top padding.
        StandardBackTitleTopBarSettingsPalette(title = title, onBack = onBack)
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(R.dimen.d_48dp),
                    top = dimensionResource(R.dimen.d_76dp),
                    end = dimensionResource(R.dimen.d_48dp),
                    bottom = dimensionResource(R.dimen.d_32dp),
                ),
        ) {
            // A restart in progress does not take a second tap.
            SettingsRobotInfoPanel(Modifier.weight(0.38f), robot) {
                if (restartRequestState !is RequestState.Loading) onRestartRobotClick()
            }
            Spacer(Modifier.width(dimensionResource(R.dimen.d_24dp)))
            // Panel and card split the remaining width 38 to 62, after the fixed d_24dp spacer
            // between them.
            Box(modifier = Modifier.weight(0.62f)) {
                // The scroll state is remembered here and read by the card for its fades. Fades
                // start at five rows, since a count above 4.2 means at least five.
                SettingsMenuCard(rememberScrollState(), rows, rows.size > SETTINGS_MENU_CARD_FADE_START_ROW_MULTIPLIER, onRowClick)
            }
        }
    }
}

/**
 * Module-wide accessors for a progress dialog flag. setLogUploadRunning below forwards to the
 * setter, so the "running" flag and this dialog flag are the same state.
 */
internal fun isLogProgressDialogShown(state: MutableState<Boolean>): Boolean = state.value

internal fun setLogProgressDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * onLogUploadRangeConfirm and onLogUploadBackground pass the route's uploadProgressShown here, so
 * "running" means that the progress dialog is visible.
 */
private fun setLogUploadRunning(state: MutableState<Boolean>, value: Boolean) = setLogProgressDialogShown(state, value)

/**
 * Forwards to setLogUploadDialogShown; onLogUploadRangeConfirm passes logRangePickerShown, closing
 * the range picker.
 */
private fun setLogUploadRangeDialogShown(state: MutableState<Boolean>, value: Boolean) = setLogUploadDialogShown(state, value)
