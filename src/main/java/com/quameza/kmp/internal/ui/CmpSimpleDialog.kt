/*
 * Shows a modal dialog with a centered title, an optional message and up to two pill-shaped action
 * buttons, all colored from CmpSimpleDialogDefaults. CmpSimpleDialog builds the panel inside
 * Dialog and CustomDensity and picks which parts to show from its nullable text parameters. The
 * two private button composables differ only in their Material base and colors, and both render
 * their label through BoosterSimpleButtonText. Each button click runs its own callback and then
 * onDismissRequest.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cancel
import com.quameza.booster_kmp.booster_kmp.generated.resources.ok
import org.jetbrains.compose.resources.stringResource

/**
 * Keeps labels to one line, so a long label is cut off instead of wrapping and stretching the
 * fixed-height button.
 */
@Composable
private fun BoosterSimpleButtonText(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}

/**
 * The caller supplies the modifier, which is how the dialog row hands each button its share of the
 * width.
 */
@Composable
private fun BoosterSimpleNegativeButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(42.dp),
        shape = RoundedCornerShape(80.dp),
        border = BorderStroke(1.dp, CmpSimpleDialogDefaults.negativeButtonBorderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = CmpSimpleDialogDefaults.negativeButtonTextColor,
            containerColor = Color.Transparent
        ),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        BoosterSimpleButtonText(text)
    }
}

/**
 * Filled counterpart of the negative button, with the same 42dp height and pill shape but a solid
 * background.
 */
@Composable
private fun BoosterSimplePositiveButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(42.dp),
        shape = RoundedCornerShape(80.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = CmpSimpleDialogDefaults.positiveButtonBackgroundColor,
            contentColor = CmpSimpleDialogDefaults.positiveButtonTextColor
        ),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        BoosterSimpleButtonText(text)
    }
}

/**
 * A null message leaves out the text and its spacer. Passing null for cancelText or okText hides
 * that button, and if both are null the whole button row and its top gap go away.
 */
@Composable
internal fun CmpSimpleDialog(
    title: String,
    message: String? = null,
    onDismissRequest: () -> Unit,
    cancelText: String? = stringResource(Res.string.cancel),
    okText: String? = stringResource(Res.string.ok),
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // With default DialogProperties, pressing back or tapping outside the panel also calls
    // onDismissRequest, without running onCancel.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        CustomDensity {
            // The caller's modifier comes before the fixed 306dp width. Clipping comes before the
            // background so the fill gets the rounded corners, and padding comes after it so the
            // 32dp inset sits inside the panel.
            Column(
                modifier = modifier
                    .width(306.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(CmpSimpleDialogDefaults.panelBackground)
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = CmpSimpleDialogDefaults.titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )

                // The spacer sits inside the let block, so the 8dp gap appears only when there is
                // a message.
                message?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = it,
                        color = CmpSimpleDialogDefaults.contentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                if (cancelText != null || okText != null) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Each action runs its callback first, then dismisses the dialog.
                        cancelText?.let {
                            // With both buttons present, weight 1f splits the 242dp content width
                            // (306 minus 2 × 32 padding) minus the 12dp gap, so each button is
                            // 115dp wide.
                            BoosterSimpleNegativeButton(
                                text = it,
                                onClick = {
                                    onCancel()
                                    onDismissRequest()
                                },
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // If this is the only button, its weight gives it the whole 242dp row.
                        okText?.let {
                            BoosterSimplePositiveButton(
                                text = it,
                                onClick = {
                                    onConfirm()
                                    onDismissRequest()
                                },
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }
            }
        }
    }
}
