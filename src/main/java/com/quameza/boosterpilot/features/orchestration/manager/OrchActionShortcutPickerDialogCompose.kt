/*
 * Shows a modal picker for a two-key shortcut and hands the caller the chosen pair as stored keys.
 * The left wheel lists robot-specific labels for the left keys, and the right wheel lists a fixed
 * set of right keys. The left selection decides which right items are valid, and that validity is
 * recomputed whenever the left key, the used pairs or the current shortcut change. Both wheel
 * positions start from currentShortcut. OK works only while the right selection is valid and no
 * wheel is scrolling, while the clear action always confirms an empty list.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.WheelPicker
import com.quameza.boosterpilot.ui.component.WheelPickerItem
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog
import com.quameza.boosterpilot.utils.robot.orchLeftShortcutLabelsDisplay
import com.quameza.boosterpilot.utils.robot.orchLeftShortcutLabelsStorage
import com.quameza.kmp.internal.util.RobotType

/**
 * Missing from the first commit; written from its caller (RobotMainControlActivity binds a skill
 * or action to a gamepad key) and from AgentShortcutPickerDialogCompose beside it. An action's
 * shortcut is stored as [left key, right key], e.g. ["LB", "RIGHT"]: the left wheel picks the held
 * key, the right wheel the pressed one. A pair that another action or skill holds cannot be
 * confirmed, except this action's own current pair.
 */
private val OrchShortcutRightOptions = listOf("UP", "DOWN", "LEFT", "RIGHT", "Y", "A", "B")

@Composable
fun OrchActionShortcutPickerDialogCompose(
    visible: Boolean,
    title: String,
    robotType: RobotType,
    currentShortcut: List<String>,
    usedShortcuts: List<List<String>>,
    onDismiss: () -> Unit,
    onConfirm: (List<String>) -> Unit,
) {
    // Returning before any remember call drops all the state below while the dialog is hidden, so
    // each opening starts again from currentShortcut.
    if (!visible) return
    // The same leftIndex picks the wheel label from leftDisplay and the stored key from
    // leftStorage, so the two lists are read position by position.
    val leftStorage = remember { orchLeftShortcutLabelsStorage() }
    val leftDisplay = remember(robotType) { orchLeftShortcutLabelsDisplay(robotType) }
    var leftIndex by remember(currentShortcut) {
        // An empty or unknown current shortcut gives indexOf(null) = -1, which coerceAtLeast turns
        // into 0, so the wheel opens on the first left key.
        mutableIntStateOf(leftStorage.indexOf(currentShortcut.getOrNull(0)).coerceAtLeast(0))
    }
    // Falls back to an empty key when leftStorage has no entry at leftIndex, for example when it
    // is empty.
    val left = leftStorage.getOrNull(leftIndex) ?: ""
    // Keys already paired with the chosen left key elsewhere are shown disabled.
    val rightItems = remember(left, usedShortcuts, currentShortcut) {
        OrchShortcutRightOptions.map { key ->
            val pair = listOf(left, key)
            // The second argument is the validity flag that okEnabled reads as isValid. For
            // example, with left "LB", used pair ["LB","UP"] and current ["LB","RIGHT"], UP is
            // invalid while RIGHT stays valid.
            WheelPickerItem(key, pair == currentShortcut || pair !in usedShortcuts)
        }
    }
    // This is keyed only on currentShortcut, so moving the left wheel keeps the right position
    // even when that pair becomes taken, and OK then turns off.
    var rightIndex by remember(currentShortcut) {
        mutableIntStateOf(OrchShortcutRightOptions.indexOf(currentShortcut.getOrNull(1)).coerceAtLeast(0))
    }
    // Both wheels write this one flag, so the last callback from either wheel wins.
    var scrolling by remember { mutableStateOf(false) }
    // rightItems is built by mapping OrchShortcutRightOptions, so rightIndex addresses the same
    // key in both.
    val okEnabled = rightItems.getOrNull(rightIndex)?.isValid == true && !scrolling
    // Turning off the platform width lets the Box below cover the whole screen with the dimmed
    // backdrop, and outside taps do not dismiss.
    BoosterThemeDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_alpha_50)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.width(306.dp).clip(RoundedCornerShape(20.dp))
                    .background(colorResource(R.color.white)).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, color = colorResource(R.color.color_text_main_black),
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    WheelPicker(
                        items = leftDisplay.map { WheelPickerItem(it) },
                        selectedIndex = leftIndex,
                        onSelectedChange = { leftIndex = it },
                        itemHeight = 32.dp * 4,
                        highlightColor = colorResource(R.color.color_text_main_black),
                        normalColor = colorResource(R.color.gray45),
                        disabledColor = colorResource(R.color.gray85),
                        textSize = 16f,
                        modifier = Modifier.width(100.dp),
                        visibleCount = 5,
                        onScrollStateChange = { scrolling = it },
                    )
                    // Unlike the left wheel, these items carry the validity flags computed above.
                    WheelPicker(
                        items = rightItems,
                        selectedIndex = rightIndex,
                        onSelectedChange = { rightIndex = it },
                        itemHeight = 32.dp * 4,
                        highlightColor = colorResource(R.color.color_text_main_black),
                        normalColor = colorResource(R.color.gray45),
                        disabledColor = colorResource(R.color.gray85),
                        textSize = 16f,
                        modifier = Modifier.width(100.dp),
                        visibleCount = 5,
                        onScrollStateChange = { scrolling = it },
                    )
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Clearing stores an empty shortcut, which frees the pair.
                    Text(
                        text = stringResource(R.string.clear_shortcut),
                        color = colorResource(R.color.gray45),
                        modifier = Modifier.clickable { onConfirm(emptyList()) },
                    )
                    Text(
                        text = stringResource(R.string.ok),
                        color = colorResource(if (okEnabled) R.color.color_text_main_black else R.color.gray85),
                        modifier = Modifier.clickable(enabled = okEnabled) {
                            // Confirms the stored key, not the displayed label, together with the
                            // right key at the selected position.
                            onConfirm(listOf(left, OrchShortcutRightOptions[rightIndex]))
                        },
                    )
                }
            }
        }
    }
}
