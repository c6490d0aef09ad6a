/*
 * Builds the settings screen's dialogs and a top notification banner in Compose, plus a plain
 * validator for log-upload time ranges. The camera-view dialog seeds a local switch value from its
 * argument and hands it back only on save. The range picker dialog collects start and end
 * millisecond values from an embedded Android view and passes them out on confirm, where
 * checkLogUploadTimeValid can classify them with the LOG_TIME_* codes. The progress dialog reads
 * its percentage from LogUploadViewModel's uploadProgress flow. The notification host shows a
 * banner while its argument is non-null and calls onDismiss after three seconds.
 */
package com.quameza.boosterpilot.features.about

import androidx.appcompat.widget.SwitchCompat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.settings.LogUploadViewModel
import com.quameza.boosterpilot.ui.component.BoosterDialogLightSurface
import com.quameza.boosterpilot.ui.component.BoosterFilledPillButton
import com.quameza.boosterpilot.ui.component.BoosterLightDialogHost
import com.quameza.boosterpilot.ui.component.BoosterOutlinePillButton
import com.quameza.boosterpilot.ui.component.RecyclerTimeRangePicker
import com.quameza.boosterpilot.ui.component.RoundedProgressBar
import kotlinx.coroutines.delay

/**
 * 相机视图设置弹窗：开关使用 [SwitchCompat] 显示，保存时回传开关状态。
 */
@Composable
fun CameraViewSettingsDialog(
    showCameraView: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (showCameraView: Boolean) -> Unit,
) {
    // Keyed on showCameraView, so the local edit is thrown away and reseeded whenever the caller
    // passes a different value. Cancel never reads isOn, so edits are lost unless Save is pressed.
    var isOn by remember(showCameraView) { mutableStateOf(showCameraView) }
    val switchLabel = stringResource(R.string.show_camera_view)
    // The content stacks a title, a labelled switch row and a Cancel/Save row inside the light
    // surface.
    BoosterLightDialogHost(onDismiss = onDismiss) {
        BoosterDialogLightSurface(widthRes = R.dimen.d_424dp, cornerRadiusRes = R.dimen.d_20dp) {
            Text(
                text = stringResource(R.string.camera_view),
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.d_22dp)),
                color = colorResource(id = R.color.color_text_main_black),
                fontSize = dimensionResource(id = R.dimen.d_16dp).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.d_24dp))
                    .height(dimensionResource(id = R.dimen.d_56dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.d_12dp)))
                    .background(colorResource(id = R.color.white))
                    .border(
                        dimensionResource(id = R.dimen.d_1dp),
                        colorResource(id = R.color.camera_view_row_border),
                        RoundedCornerShape(dimensionResource(id = R.dimen.d_12dp)),
                    )
                    .padding(horizontal = dimensionResource(id = R.dimen.d_20dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = switchLabel,
                    color = colorResource(id = R.color.color_text_main_black),
                    fontSize = dimensionResource(id = R.dimen.d_16dp).value.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Taps are handled by this Box through toggleable rather than by the embedded
                // SwitchCompat. With indication = null no ripple is drawn for the tap. Role.Switch
                // exposes the box to accessibility as a switch that flips isOn.
                val interaction = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.d_56dp))
                        .toggleable(
                            value = isOn,
                            interactionSource = interaction,
                            indication = null,
                            role = Role.Switch,
                            onValueChange = { isOn = it },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The SwitchCompat only mirrors isOn. The factory runs once to build and style
                    // it, and update runs on recompositions that read isOn, copying the value into
                    // isChecked so the view's checked state follows Compose state.
                    AndroidView(
                        factory = { ctxFactory ->
                            SwitchCompat(ctxFactory).apply {
                                // Turning off clicking and focus on the native switch leaves
                                // toggling to the surrounding Box's toggleable modifier.
                                isClickable = false
                                isFocusable = false
                                contentDescription = switchLabel
                                setThumbResource(R.drawable.a_ic_swith_thumb)
                                setTrackResource(R.drawable.a_ic_switch_track)
                                // Null tint lists make the thumb and track drawables draw in their
                                // own colors instead of taking a tint.
                                thumbTintList = null
                                trackTintList = null
                                // switchMinWidth takes pixels, so the 56dp dimension is converted
                                // with getDimensionPixelSize to match the 56dp width the Compose
                                // modifier gives the view.
                                switchMinWidth = resources.getDimensionPixelSize(R.dimen.d_56dp)
                                setSplitTrack(false)
                                showText = false
                            }
                        },
                        update = { sw: SwitchCompat ->
                            sw.isChecked = isOn
                        },
                        modifier = Modifier
                            .width(dimensionResource(id = R.dimen.d_56dp))
                            .height(dimensionResource(id = R.dimen.d_24dp)),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.d_24dp))
                    .height(dimensionResource(id = R.dimen.d_42dp)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.d_12dp)),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel calls onDismiss directly and never reports isOn, so the caller's value
                // stays as it was.
                BoosterOutlinePillButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                ) {
                    Text(
                        stringResource(R.string.cancel),
                        color = colorResource(id = R.color.color_text_main_black),
                        fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Save reports the current local isOn. The composable itself only calls onConfirm,
                // and any closing of the dialog is left to the caller.
                BoosterFilledPillButton(
                    onClick = { onConfirm(isOn) },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    enabledColor = R.color.color_main_btn_black,
                ) {
                    Text(
                        stringResource(R.string.save),
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * 日志上传进度弹窗，显示上传百分比与进度条。
 */
@Composable
fun LogUploadProgressDialog(
    logUploadViewModel: LogUploadViewModel,
    onClosePrimary: () -> Unit,
    onDismissOutside: () -> Unit,
) {
    // uploadPercent is nullable, as the elvis on the progress bar shows. Collecting with lifecycle
    // awareness stops collection while the lifecycle is below STARTED.
    val uploadPercent by logUploadViewModel.uploadProgress.collectAsStateWithLifecycle()
    // The host is marked not cancelable and ignores the back key, and onDismissOutside is only
    // handed to the host. The button below calls onClosePrimary instead.
    BoosterLightDialogHost(
        onDismiss = onDismissOutside,
        cancelable = false,
        dismissOnBackPress = false,
    ) {
        BoosterDialogLightSurface(widthRes = R.dimen.d_306dp, cornerRadiusRes = R.dimen.d_16dp) {
            Text(
                text = stringResource(R.string.log_upload_progress_dialog_title, "$uploadPercent%"),
                color = colorResource(id = R.color.color_text_main_black),
                fontSize = dimensionResource(id = R.dimen.d_16dp).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.log_upload_progress_dialog_tip),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.d_12dp)),
                color = colorResource(id = R.color.color_text_main_black),
                fontSize = dimensionResource(id = R.dimen.d_12dp).value.sp,
                textAlign = TextAlign.Center,
            )
            // Null is drawn as 0, and other values are clamped to 0..100. For example, 120 draws
            // as 100 and -5 draws as 0.
            RoundedProgressBar(
                progress = (uploadPercent ?: 0).coerceIn(0, 100),
                color = colorResource(id = R.color.main_color_purple),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.d_12dp))
                    .width(dimensionResource(id = R.dimen.d_242dp))
                    .height(dimensionResource(id = R.dimen.d_12dp)),
                backgroundColor = colorResource(id = R.color.main_color_blue),
                cornerRadius = dimensionResource(id = R.dimen.d_26dp),
            )
            // Close invokes onClosePrimary. Anything beyond that, such as hiding the dialog, is
            // left to that callback.
            BoosterOutlinePillButton(
                onClick = onClosePrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.d_24dp))
                    .height(dimensionResource(id = R.dimen.d_42dp)),
            ) {
                Text(
                    stringResource(R.string.close),
                    color = colorResource(id = R.color.color_text_main_black),
                    fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * 日志上传时间：0 有效；`-1` 结束 ≤ 开始；`-2` 超 2 天。
 */
fun checkLogUploadTimeValid(startTimeMs: Long, endTimeMs: Long): Triple<Int, Long, Long> {
    // Checks run in order, so an end at or before the start wins over the size check: start 5,000
    // and end 5,000 give LOG_TIME_INVALID_END. The size check applies only when both times are
    // positive, so a start of 0 with any later end is accepted. With positive times, a span of
    // exactly 172,800,000 ms passes, and one millisecond more gives LOG_TIME_INVALID_TOO_LARGE.
    return if (endTimeMs <= startTimeMs) {
        Triple(LOG_TIME_INVALID_END, startTimeMs, endTimeMs)
    } else if (startTimeMs > 0L && endTimeMs > 0L &&
        (endTimeMs - startTimeMs) > LOG_UPLOAD_MAX_TIME_INTERVAL_MS
    ) {
        Triple(LOG_TIME_INVALID_TOO_LARGE, startTimeMs, endTimeMs)
    } else {
        // Every branch echoes the inputs unchanged in the second and third slots, so callers get
        // the code and the checked range in one value.
        Triple(LOG_TIME_RANGE_OK, startTimeMs, endTimeMs)
    }
}

/**
 * 日志上传时间范围选择弹窗：使用 [RecyclerTimeRangePicker] 选择，确认时回传开始/结束时间。
 */
@Composable
fun LogUploadRangePickerDialog(
    title: String,
    cancelLabel: String,
    confirmLabel: String,
    onDismissOutside: () -> Unit,
    onConfirm: (startTimeMs: Long, endTimeMs: Long) -> Unit,
) {
    // Both start at 0L and change only when the picker reports a range. Confirming before that
    // sends 0 and 0, which checkLogUploadTimeValid classifies as LOG_TIME_INVALID_END because the
    // end is not after the start.
    var startMs by remember { mutableLongStateOf(0L) }
    var endMs by remember { mutableLongStateOf(0L) }
    BoosterLightDialogHost(onDismiss = onDismissOutside) {
        BoosterDialogLightSurface(widthRes = R.dimen.d_424dp, cornerRadiusRes = R.dimen.d_16dp) {
            Text(
                text = title,
                color = colorResource(id = R.color.color_text_main_black),
                fontSize = dimensionResource(id = R.dimen.d_16dp).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.log_upload_range_select_dialog_tip),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.d_12dp)),
                color = colorResource(id = R.color.color_text_main_black),
                fontSize = dimensionResource(id = R.dimen.d_12dp).value.sp,
            )
            // The picker view holds the selection and pushes each change into startMs and endMs
            // through onTimeRangeChanged. On recomposition, update reinstalls an equivalent
            // callback that writes to the same remembered state, and Compose reads the values only
            // when Confirm is pressed.
            AndroidView(
                factory = { ctxFactory ->
                    RecyclerTimeRangePicker(ctxFactory).apply {
                        // Passes 7 to setMaxDaysBack, which is separate from the 48-hour span
                        // enforced by checkLogUploadTimeValid.
                        setMaxDaysBack(7)
                        onTimeRangeChanged = { s, e ->
                            startMs = s
                            endMs = e
                        }
                    }
                },
                update = { p ->
                    p.onTimeRangeChanged = { s, e ->
                        startMs = s
                        endMs = e
                    }
                },
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.d_24dp))
                    .width(dimensionResource(id = R.dimen.d_368dp))
                    .height(dimensionResource(id = R.dimen.d_102dp)),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.d_24dp))
                    .height(dimensionResource(id = R.dimen.d_42dp)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.d_12dp)),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel reuses onDismissOutside, so a Cancel press and the host's dismiss reach
                // the caller through the same callback.
                BoosterOutlinePillButton(
                    onClick = onDismissOutside,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                ) {
                    Text(
                        text = cancelLabel,
                        color = colorResource(id = R.color.color_text_main_black),
                        fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Confirm passes the raw pair without validation, so checking the range is left to
                // the receiver of onConfirm.
                BoosterFilledPillButton(
                    onClick = { onConfirm(startMs, endMs) },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                ) {
                    Text(
                        text = confirmLabel,
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Returned by checkLogUploadTimeValid when the end is equal to or earlier than the start.
 */
const val LOG_TIME_INVALID_END = -1

/**
 * Returned when both times are positive, the end is after the start, and the span exceeds
 * LOG_UPLOAD_MAX_TIME_INTERVAL_MS.
 */
const val LOG_TIME_INVALID_TOO_LARGE = -2

/**
 * Returned when neither rejection applies, including when either time is 0 or negative and the end
 * is after the start.
 */
const val LOG_TIME_RANGE_OK = 0

/**
 * 48 hours in milliseconds: 48 × 3,600,000 = 172,800,000.
 */
private const val LOG_UPLOAD_MAX_TIME_INTERVAL_MS: Long = 48L * 60L * 60L * 1000L

/**
 * 顶部通知：有通知时滑入显示，3 秒后回调 [onDismiss]。
 */
@Composable
fun SettingsTopNotificationHost(
    notification: SettingsTopNotificationUi?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on notification, so each new, non-equal notification cancels the pending timer and
    // starts a fresh 3-second one. Passing an equal notification again does not restart it.
    // Switching to null cancels the timer without calling onDismiss.
    LaunchedEffect(notification) {
        if (notification != null) {
            // The banner hides only when the caller passes null. onDismiss therefore removes it
            // only if the caller clears notification inside that callback.
            delay(3000)
            onDismiss()
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.d_11dp)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The banner enters from the left, offset by its own full width, while fading in, and
        // leaves the same way. The spring has no bounce, and the 1-pixel threshold ends the motion
        // once the offset is within a pixel of its target.
        AnimatedVisibility(
            visible = notification != null,
            enter = slideInHorizontally(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow,
                    visibilityThreshold = IntOffset(1, 1),
                ),
                initialOffsetX = { fullWidth -> -fullWidth },
            ) + fadeIn(),
            exit = slideOutHorizontally(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow,
                    visibilityThreshold = IntOffset(1, 1),
                ),
                targetOffsetX = { fullWidth -> -fullWidth },
            ) + fadeOut(),
        ) {
            // The content lambda keeps running during the exit animation, when notification is
            // already null. This guard skips drawing then, and lets the smart cast below read
            // iconRes and message.
            if (notification == null) return@AnimatedVisibility
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .widthIn(max = dimensionResource(id = R.dimen.d_400dp))
                    .height(dimensionResource(id = R.dimen.d_40dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.d_69dp)))
                    .background(colorResource(id = R.color.white)),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(
                            start = dimensionResource(id = R.dimen.d_12dp),
                            end = dimensionResource(id = R.dimen.d_14dp),
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has a null content description, so only the message text is offered
                    // to accessibility.
                    Image(
                        painter = painterResource(id = notification.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(dimensionResource(id = R.dimen.d_16dp)),
                    )
                    // The text wraps to at most three lines, and longer messages end with an
                    // ellipsis. The pill around it is capped at 400dp wide by widthIn above.
                    Text(
                        text = notification.message,
                        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.d_8dp)),
                        color = colorResource(id = R.color.black),
                        fontSize = dimensionResource(id = R.dimen.d_12dp).value.sp,
                        lineHeight = dimensionResource(id = R.dimen.d_12dp).value.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
            }
        }
    }
}
