/*
 * Shows a modal dialog for choosing a delay of 1 to 10 seconds on a wheel picker and hands the
 * chosen number to onConfirm. The wheel works on zero-based indices while callers work in seconds,
 * so the incoming delay is shifted down by one and clamped into 0..9, and the confirmed index is
 * shifted back up by one. The selection lives in a remembered int state that the wheel writes and
 * the confirm button reads. Cancel and back press go to onDismiss without reporting a value, and
 * taps outside the card do nothing. Once composed, the hosting dialog window is styled through a
 * View extension that reaches it via the view's parent.
 */
package com.quameza.boosterpilot.features.group.control.ui

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.WheelPicker
import com.quameza.boosterpilot.ui.component.WheelPickerItem
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog
import com.quameza.boosterpilot.utils.common.setupBasicStyle

/**
 * Visibility is driven only by show, which this function never changes, so the caller decides when
 * the dialog closes after onDismiss or onConfirm.
 */
@Composable
fun GroupCommandDelayPickerDialogCompose(
    show: Boolean,
    delaySeconds: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit
) {
    // Returning before any remember call means nothing is kept while hidden, so each time show
    // turns true the wheel starts again from delaySeconds instead of the last scrolled value.
    if (!show) return
    val context = LocalContext.current
    val configuration = context.resources.configuration
    // The labels are keyed on the current configuration object, so a change such as a new locale
    // rebuilds the ten formatted strings; index i holds the label for i + 1 seconds.
    val items = remember(configuration) {
        (1..10).map { i -> WheelPickerItem(context.getString(R.string.group_command_delay_seconds_format, i)) }
    }
    // Maps seconds to a wheel index, for example delaySeconds 3 gives index 2, while 0 or a
    // negative value gives 0 and 15 gives 9, which shows 10 seconds.
    val initialIndex = remember(show, delaySeconds) {
        (delaySeconds - 1).coerceIn(0, 9)
    }
    // Keyed on the same inputs as initialIndex, so a new delaySeconds from the caller discards the
    // user's scrolling and resets the wheel to the new value.
    val selectedIndexState = remember(show, delaySeconds) {
        mutableIntStateOf(initialIndex)
    }
    BoosterThemeDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        val view = LocalView.current
        // SideEffect runs after every successful composition of this content, so the window style
        // is applied again on each recomposition; the view here is the one inside the dialog
        // window, whose parent setupDialogWindow inspects.
        SideEffect { view.setupDialogWindow() }
        val dimColorBg = colorResource(R.color.black_alpha_50)
        // The no-op clickable without indication consumes taps on the dimmed area, so a tap beside
        // the card neither dismisses the dialog nor reaches anything behind it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(dimColorBg)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.Center
        ) {
            val widthCard = dimensionResource(R.dimen.d_304dp)
            // The card has its own no-op clickable so taps on its empty areas are taken by the
            // card and not passed to the dim layer behind it.
            Column(
                modifier = Modifier
                    .width(widthCard)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.d_20dp)))
                    .background(colorResource(R.color.white))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                    .padding(dimensionResource(R.dimen.d_32dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.group_command_execution_delay_title),
                    color = colorResource(R.color.color_text_main_black),
                    fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_16dp)))

                val pickerWidth = dimensionResource(R.dimen.d_240dp)
                val pickerHeight = dimensionResource(R.dimen.d_132dp)
                // The same height sizes the picker container and is passed to the wheel as its
                // itemHeight.
                val targetHeight = pickerHeight
                val itemTextSize = dimensionResource(R.dimen.d_16dp)
                // Reading intValue here subscribes this scope to the state, so each wheel change
                // recomposes and comes back to the wheel as selectedIndex.
                val selectedIndex = selectedIndexState.intValue

                Box(modifier = Modifier.width(pickerWidth).height(targetHeight), contentAlignment = Alignment.TopStart) {
                    // Background highlight row (visual only)
                    val highlightHeight = dimensionResource(R.dimen.d_32dp)
                    val highlightColor = colorResource(R.color.black_alpha_5)
                    // Declared before the wheel, so it is drawn underneath the item text, centred
                    // vertically in the picker box.
                    Box(modifier = Modifier.align(Alignment.Center).fillMaxWidth().height(highlightHeight).clip(RoundedCornerShape(dimensionResource(R.dimen.d_20dp))).background(highlightColor))

                    // The wheel reports indices through onSelectedChange, which only stores them;
                    // nothing is sent to the caller until confirm is pressed.
                    WheelPicker(
                        items = items,
                        selectedIndex = selectedIndex,
                        onSelectedChange = { idx -> selectedIndexState.intValue = idx },
                        itemHeight = targetHeight,
                        normalColor = colorResource(R.color.color_text_main_black),
                        highlightColor = colorResource(R.color.gray85),
                        disabledColor = colorResource(R.color.gray85),
                        textSize = itemTextSize.value,
                        modifier = Modifier.fillMaxWidth(),
                        visibleCount = 7,
                        loop = false
                    )
                }
                // In the row below, cancel calls onDismiss directly and never reads the selection,
                // so a scrolled but unconfirmed value is dropped.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_24dp)))

                // Buttons row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel (bordered)
                    Box(
                        modifier = Modifier.width(dimensionResource(R.dimen.d_115dp)).height(
                            dimensionResource(R.dimen.d_42dp)
                        ).clip(RoundedCornerShape(dimensionResource(R.dimen.d_26dp))).border(
                            BorderStroke(
                                dimensionResource(R.dimen.d_1dp),
                                colorResource(R.color.color_text_sub_black)
                            ),
                            RoundedCornerShape(dimensionResource(R.dimen.d_26dp))
                        ).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onDismiss
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            color = colorResource(R.color.color_text_main_black),
                            fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // Confirm clamps the stored index again before adding one, so onConfirm always
                    // receives 1..10 whatever index the wheel wrote; for example index 4 confirms
                    // 5 seconds.
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.d_12dp)))
                    // Confirm (black)
                    Box(
                        modifier = Modifier.width(dimensionResource(R.dimen.d_115dp)).height(
                            dimensionResource(R.dimen.d_42dp)
                        ).clip(RoundedCornerShape(dimensionResource(R.dimen.d_30dp))).background(colorResource(R.color.color_main_btn_black)).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                val idx = selectedIndexState.intValue.coerceIn(0, 9)
                                onConfirm(idx + 1)
                            }
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.group_confirm),
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Called from the dialog content's SideEffect, so setupBasicStyle may run on the same window many
 * times during the dialog's life.
 */
private fun View.setupDialogWindow() {
    // The style is only applied when the view's parent is a dialog's layout; otherwise the window
    // is left unchanged.
    val dialogLayout = parent as? DialogWindowProvider
    dialogLayout?.window?.apply {
        setupBasicStyle()
    }
}
