/*
 * Shows a modal picker that lets the user assign a shortcut to an agent, in the form
 * "left1+left2+right". The two left keys are fixed: they are read from the current shortcut, and
 * only the right key is picked on a wheel. Right keys already taken by other shortcuts are marked
 * invalid, except the one the current shortcut already uses. Confirming builds the full shortcut
 * string and passes it to onValidate. Clearing passes an empty string. In both cases the dialog
 * closes only when onValidate returns true.
 */
package com.quameza.boosterpilot.features.main.agent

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.WheelPicker
import com.quameza.boosterpilot.ui.component.WheelPickerItem
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog
import com.quameza.boosterpilot.utils.robot.agentShortcutLeftTriggerPair
import com.quameza.boosterpilot.utils.robot.formatAgentLeftPairForDisplay
import com.quameza.kmp.internal.util.RobotType

/**
 * The order of this list is the wheel order, and selected indices map straight back into it when
 * OK is pressed, so wheelItems must stay built from this same list in this same order.
 */
private val ShortcutRightOptions = listOf("UP", "DOWN", "LEFT", "RIGHT", "Y", "A", "B")

/**
 * Renders nothing while visible is false. currentShortcut is split on "+" and its third part is
 * treated as the current right key. onValidate receives either the new shortcut or "" for
 * clearing, and its true result is the only thing that triggers onDismiss after a confirm or
 * clear.
 */
@Composable
fun AgentShortcutPickerDialogCompose(
    visible: Boolean,
    agentName: String,
    robotType: RobotType,
    currentShortcut: String,
    takenRightKeys: List<String>,
    onDismiss: () -> Unit,
    onValidate: (String) -> Boolean,
) {
    // Returning before any remember call means the remembered state is dropped while hidden, so
    // every reopening recomputes the initial selection from currentShortcut.
    if (!visible) return
    // When no left pair can be derived, both left parts become empty strings, and these are what
    // later go into the confirmed candidate.
    val (left1Initial, left2Initial) = remember(robotType, currentShortcut) {
        agentShortcutLeftTriggerPair(robotType, currentShortcut) ?: ("" to "")
    }
    val leftDisplay = remember(robotType, left1Initial, left2Initial) {
        formatAgentLeftPairForDisplay(left1Initial, left2Initial, robotType)
    }
    val context = LocalContext.current
    // Optional drawable, 0 when it is not bundled
    val dividerRes = remember {
        context.resources.getIdentifier(
            "ic_shortcut_button_divider",
            "drawable",
            context.packageName,
        )
    }
    // For "a+b+Y" this gives "Y". For "" or any value with fewer than three parts, getOrNull gives
    // null and no key counts as current.
    val currentRightKey = currentShortcut.split("+").getOrNull(2)?.trim()
    // A key is selectable when no other shortcut uses it, or when it is this agent's own key. For
    // example, with takenRightKeys ["UP","A"] and current key "A", UP is disabled but A stays
    // enabled, so reopening does not lock out the existing choice.
    val wheelItems = remember(currentShortcut, takenRightKeys) {
        ShortcutRightOptions.map { key ->
            WheelPickerItem(key, key !in takenRightKeys || key == currentRightKey)
        }
    }
    // The current key's position is used first. If there is no current key, the first valid item
    // is used instead. If every item is taken, indexOfFirst gives -1, which is coerced to 0. For
    // example, current "" with UP taken resolves to index 1 (DOWN).
    val initialIndex = remember(currentShortcut, takenRightKeys) {
        ShortcutRightOptions.indexOf(currentRightKey).takeIf { it >= 0 }
            ?: wheelItems.indexOfFirst { item -> item.isValid }.coerceAtLeast(0)
    }
    var selectedIndex by remember(visible, initialIndex) {
        mutableIntStateOf(initialIndex)
    }
    var isWheelScrolling by remember(visible) { mutableStateOf(false) }
    // Resets the wheel to the computed start position whenever initialIndex changes while the
    // dialog is shown.
    LaunchedEffect(visible, initialIndex) {
        if (visible) {
            selectedIndex = initialIndex
        }
    }
    // Clamps to 0..6 so that both the lookup here and ShortcutRightOptions[safeSelectedIndex] in
    // the OK handler stay in bounds, whatever index the wheel reports.
    val safeSelectedIndex = selectedIndex.coerceIn(0, wheelItems.lastIndex)
    val selectedItem = wheelItems.getOrNull(safeSelectedIndex)
    // OK is disabled while the wheel reports it is scrolling, so a value the wheel has not settled
    // on cannot be confirmed. It is also disabled when the item under the selection is a taken
    // key.
    val isOkEnabled = selectedItem?.isValid == true && !isWheelScrolling
    // Back press closes the dialog through onDismiss, while taps outside do not. The full-size
    // scrim is drawn by the content itself, because platform default width and system window
    // fitting are both turned off.
    BoosterThemeDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The no-op clickable with no indication swallows taps on the dimmed scrim, so they
        // neither reach content behind the dialog nor close it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.black_alpha_50),
                    shape = RectangleShape,
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The card also consumes its own taps with a silent no-op click, so tapping empty card
            // space does nothing.
            Column(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.d_306dp))
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.d_20dp)))
                    .background(
                        color = colorResource(R.color.white),
                        shape = RectangleShape,
                    ).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.d_64dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The title is kept to one line and ellipsized, so long agent names cannot
                    // push the close icon or grow the header past its fixed d_64dp height.
                    Text(
                        text = stringResource(R.string.set_agent_shortcut, agentName),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(
                                top = dimensionResource(R.dimen.d_26dp),
                                start = dimensionResource(R.dimen.d_24dp),
                                end = dimensionResource(R.dimen.d_24dp),
                            ),
                        fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.color_text_main_black),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The close icon calls onDismiss directly, without going through onValidate,
                    // so the shortcut is left unchanged.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_white),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = dimensionResource(R.dimen.d_18dp),
                                end = dimensionResource(R.dimen.d_18dp),
                            ).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onDismiss,
                            ),
                        tint = colorResource(R.color.color_text_main_black_disable_text),
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_18dp)))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.d_24dp)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the fixed left pair as formatted for this robot type. It is read-only
                    // in this dialog.
                    Text(
                        text = leftDisplay,
                        fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(R.color.color_text_main_black),
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.d_16dp)))
                    // The divider image is skipped when the resource lookup found nothing, but
                    // both surrounding spacers are still laid out.
                    if (dividerRes != 0) {
                        Image(
                            painter = painterResource(id = dividerRes),
                            contentDescription = null,
                            modifier = Modifier
                                .width(dimensionResource(R.dimen.d_14dp))
                                .height(dimensionResource(R.dimen.d_14dp)),
                        )
                    }
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.d_16dp)))
                    Box(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.d_100dp))
                            .height(dimensionResource(R.dimen.d_132dp)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // This rounded band is drawn first in the Box, centered vertically, so the
                        // wheel draws over it as the selection highlight.
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.d_32dp))
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.d_20dp)))
                                .background(
                                    color = colorResource(R.color.black_alpha_5),
                                    shape = RectangleShape,
                                ),
                        )
                        // The wheel writes the user's choice back into selectedIndex and its
                        // scroll state into isWheelScrolling. These two values drive isOkEnabled,
                        // which gates the OK button.
                        WheelPicker(
                            items = wheelItems,
                            selectedIndex = selectedIndex,
                            onSelectedChange = { selectedIndex = it },
                            itemHeight = dimensionResource(R.dimen.d_132dp),
                            highlightColor = colorResource(R.color.color_text_main_black),
                            normalColor = colorResource(R.color.gray45),
                            disabledColor = colorResource(R.color.gray85),
                            textSize = dimensionResource(R.dimen.d_16dp).value,
                            modifier = Modifier.fillMaxWidth(),
                            visibleCount = 7,
                            onScrollStateChange = { isWheelScrolling = it },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_30dp)))
                // The background colour and the clickable's enabled flag both follow isOkEnabled,
                // so the button looks disabled exactly when taps are ignored.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(dimensionResource(R.dimen.d_222dp))
                        .height(dimensionResource(R.dimen.d_40dp))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.d_30dp)))
                        .background(
                            color = colorResource(
                                if (isOkEnabled) R.color.color_main_btn_black else R.color.orch_editor_primary_btn_disabled_bg,
                            ),
                            shape = RectangleShape,
                        ).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = isOkEnabled,
                            onClick = {
                                val confirmedRightKey = ShortcutRightOptions[safeSelectedIndex]
                                val candidate = "$left1Initial+$left2Initial+$confirmedRightKey"
                                if (onValidate(candidate)) {
                                    onDismiss()
                                }
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label colour switches along with the background, white on the enabled
                    // button and gray when disabled.
                    Text(
                        text = stringResource(R.string.ok),
                        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(if (isOkEnabled) R.color.white else R.color.gray45),
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_12dp)))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Clearing sends an empty string through the same onValidate path as a
                    // confirm, so the caller decides whether the clear is accepted before the
                    // dialog closes.
                    Text(
                        text = stringResource(R.string.clear_shortcut),
                        modifier = Modifier
                            .wrapContentWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (onValidate("")) {
                                        onDismiss()
                                    }
                                },
                            ),
                        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(R.color.color_text_gray),
                        textAlign = TextAlign.Center,
                    )
                }
                // Bottom spacing below the clear action, inside the rounded card.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_22dp)))
            }
        }
    }
}
