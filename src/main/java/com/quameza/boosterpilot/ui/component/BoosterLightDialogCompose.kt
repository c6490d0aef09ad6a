/*
 * Builds light-themed modal dialogs in Compose from layered pieces: a host that fills the window
 * with a dim scrim and centers a card, a white rounded column surface, pill-shaped outline and
 * filled buttons, and two ready-made dialogs (text-only and icon) that combine them. The host owns
 * dismissal: back press follows a flag, platform outside-click dismissal is turned off, and the
 * scrim handles taps instead when cancelable. In both dialogs the secondary button runs its
 * callback and then onDismiss. The primary callback is passed through untouched, so callers close
 * the dialog themselves after a primary action.
 */
package com.quameza.boosterpilot.ui.component

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog

/**
 * Hosts dialog content over a full-window scrim. usePlatformDefaultWidth is false so the root Box
 * can fill the whole window and the scrim covers it. dismissOnClickOutside is false because
 * outside taps are handled by the scrim's own click handler, and only when cancelable is true.
 */
@Composable
fun BoosterLightDialogHost(
    onDismiss: () -> Unit,
    cancelable: Boolean = true,
    dismissOnBackPress: Boolean = true,
    content: @Composable () -> Unit
) {
    // onDismissRequest gets the same onDismiss used by the scrim, so a back press (when
    // dismissOnBackPress is true) and a scrim tap end in the same callback.
    BoosterThemeDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // Children of this Box are stacked in declaration order, so the scrim is drawn first and
        // the card is drawn on top of it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart // 左上角
        ) {
            // 蒙层：半透明遮罩。
            // 可取消时点击遮罩关闭弹窗。
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.black_alpha_50))
                    .then(
                        if (cancelable) {
                            // indication = null turns off the ripple so tapping the scrim shows no
                            // feedback. The remembered interaction source keeps the same instance
                            // across recompositions.
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onDismiss
                            )
                        } else {
                            // When not cancelable the scrim gets no click handler, so tapping it
                            // does nothing.
                            Modifier
                        }
                    )
            )

            // 弹窗卡片容器（居中）
            Box(
                modifier = Modifier.align(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                // The caller's content is centered by the align(Alignment.Center) on its wrapping
                // Box, not by the outer TopStart alignment.
                content()
            }
        }
    }
}

/**
 * Renders a pill button with a 1dp divider-colored border and no fill. The 80dp corner radius is
 * larger than half of any height used here, and RoundedCornerShape clamps it to half the height.
 * For example, a 42dp-tall button gets 21dp corners, a full semicircle end. The border reuses the
 * same shape as the clip so the outline follows the rounded edge.
 */
@Composable
fun BoosterOutlinePillButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.d_80dp))
    Box(
        modifier = modifier
            .clip(shape)
            .border(dimensionResource(R.dimen.d_1dp), colorResource(R.color.full_divider_color), shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
        content = { content() }
    )
}

/**
 * Filled pill button. enabledColor and disabledColor are color resource ids, not color values, and
 * enabled picks which one is resolved. Passing enabled to clickable makes taps no-ops while
 * disabled, and no ripple is shown in either state.
 */
@Composable
fun BoosterFilledPillButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    enabledColor: Int = R.color.color_text_main_black,
    disabledColor: Int = R.color.settings_text_secondary,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.d_80dp))
    Box(
        modifier = modifier
            .clip(shape)
            .background(colorResource(if (enabled) enabledColor else disabledColor))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
        content = { content() }
    )
}

/**
 * With loading true, a spinning icon is placed to the left of the label with an 8dp gap, and the
 * label stays visible. Loading alone does not block clicks. The icon dialog controls that
 * separately through primaryEnabled.
 */
@Composable
private fun BoosterDialogPrimaryButtonContent(
    text: String,
    loading: Boolean,
) {
    if (loading) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.d_8dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BoosterDialogPrimaryButtonLoadingIcon()
            BoosterDialogPrimaryButtonText(text)
        }
    } else {
        BoosterDialogPrimaryButtonText(text)
    }
}

@Composable
private fun BoosterDialogPrimaryButtonLoadingIcon() {
    // Rotates from 0 to 360 degrees linearly every 1000ms. RepeatMode.Restart jumps back to 0,
    // which looks the same as 360, so the spin looks continuous for as long as the icon stays
    // composed.
    val infiniteTransition = rememberInfiniteTransition(label = "dialogPrimaryButtonLoading")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "dialogPrimaryButtonLoadingRotation",
    )

    Image(
        painter = painterResource(R.drawable.ic_common_loading),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(R.dimen.d_18dp))
            .rotate(rotation),
    )
}

/**
 * The font size comes from the numeric value of a dp resource read as sp. For example, d_14dp has
 * value 14f and becomes 14.sp, so text still follows the user's font scale.
 */
@Composable
private fun BoosterDialogPrimaryButtonText(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.white),
        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * White card column that centers its children horizontally. Modifier order matters: the caller's
 * modifier comes first, then width, clip and background, and padding comes last so the 32dp inset
 * sits inside the white area. With the default 306dp width, children get 306 − 2×32 = 242dp of
 * width.
 */
@Composable
fun BoosterDialogLightSurface(
    modifier: Modifier = Modifier,
    @DimenRes widthRes: Int = R.dimen.d_306dp,
    @DimenRes cornerRadiusRes: Int = R.dimen.d_20dp,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .width(dimensionResource(widthRes))
            .clip(RoundedCornerShape(dimensionResource(cornerRadiusRes)))
            .background(colorResource(R.color.white))
            .padding(dimensionResource(R.dimen.d_32dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * Forwards to BoosterDialogLightSurface with the corner radius fixed at d_20dp. That is the same
 * as the default, so only the width can vary here.
 */
@Composable
fun BoosterDialogIconSurface(
    modifier: Modifier = Modifier,
    @DimenRes widthRes: Int = R.dimen.d_306dp,
    content: @Composable () -> Unit,
) {
    BoosterDialogLightSurface(
        modifier = modifier,
        widthRes = widthRes,
        cornerRadiusRes = R.dimen.d_20dp,
        content = content,
    )
}

/**
 * Text-only dialog with a title, a message and two equal buttons. messageAlign defaults to Center
 * here, unlike the icon dialog. The title has no width modifier, so it is centered by the surface
 * column's alignment.
 */
@Composable
fun BoosterTextDialogLightCompose(
    onDismiss: () -> Unit,
    cancelable: Boolean = true,
    dismissOnBackPress: Boolean = true,
    title: String,
    message: String,
    messageAlign: TextAlign = TextAlign.Center,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    outlineText: String,
    onOutlineClick: () -> Unit
) {

    BoosterLightDialogHost(
        onDismiss = onDismiss,
        cancelable = cancelable,
        dismissOnBackPress = dismissOnBackPress
    ) {
        BoosterDialogIconSurface {
            Text(
                text = title,
                color = colorResource(R.color.color_text_main_black),
                fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The line height is 1.2 times the 12sp font size: 12 × 1.2 = 14.4sp.
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.d_12dp)),
                color = colorResource(R.color.color_text_main_black),
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                textAlign = messageAlign,
                lineHeight = (dimensionResource(R.dimen.d_12dp).value * 1.2f).sp
            )

            // Keyed on both callbacks, so a new combined lambda is built only when either one
            // changes. It runs the outline action first and then dismisses the dialog.
            val onOutlineClickClose = remember(onOutlineClick, onDismiss) { { onOutlineClick(); onDismiss() } }
            // The row is 42dp tall, and the two weight(1f) buttons split the width left after the
            // 12dp gap. With the default card that is (242 − 12) / 2 = 115dp each. fillMaxSize
            // then makes each button fill its full slot height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.d_32dp))
                    .height(dimensionResource(R.dimen.d_42dp)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.d_12dp)),
                verticalAlignment = Alignment.Top
            ) {
                BoosterOutlinePillButton(
                    onClick = onOutlineClickClose,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                ) {
                    Text(
                        text = outlineText,
                        color = colorResource(R.color.color_text_main_black),
                        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The primary button only calls onPrimaryClick. Unlike the outline button, it does
                // not dismiss the dialog.
                BoosterFilledPillButton(
                    onClick = onPrimaryClick,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                ) {
                    Text(
                        text = primaryText,
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Icon dialog that extends the text dialog with an optional top icon, a configurable width,
 * primary enabled and loading states, and an optional secondary button. Without the secondary
 * button, it shows a single full-width primary button that is either filled or outline, chosen by
 * primaryFilled.
 */
@Composable
fun BoosterIconDialogLightCompose(
    onDismiss: () -> Unit,
    cancelable: Boolean = true,
    dismissOnBackPress: Boolean = true,
    showIcon: Boolean = true,
    @DrawableRes iconRes: Int = R.drawable.ic_dialog_success_title,
    title: String,
    message: String,
    messageAlign: TextAlign = TextAlign.Start,
    primaryText: String,
    primaryEnabled: Boolean = true,
    primaryLoading: Boolean = false,
    onPrimaryClick: () -> Unit,
    outlineText: String? = null,
    onOutlineClick: (() -> Unit)? = null,
    @DimenRes widthRes: Int = R.dimen.d_306dp,
    primaryFilled: Boolean = true
) {
    BoosterLightDialogHost(
        onDismiss = onDismiss,
        cancelable = cancelable,
        dismissOnBackPress = dismissOnBackPress
    ) {
        BoosterDialogIconSurface(widthRes = widthRes) {
            if (showIcon) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.d_64dp))
                )
            }
            // The 4dp top gap is added only when the icon is shown, so the title starts flush at
            // the top of the card otherwise.
            Text(
                text = title,
                modifier = if (showIcon) {
                    Modifier.padding(top = dimensionResource(R.dimen.d_4dp))
                } else {
                    Modifier
                },
                color = colorResource(R.color.color_text_main_black),
                fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.d_12dp)),
                color = colorResource(R.color.color_text_main_black),
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                textAlign = messageAlign,
                lineHeight = (dimensionResource(R.dimen.d_12dp).value * 1.2f).sp
            )

            // 同时提供次按钮文字和点击回调时显示双按钮
            if (outlineText != null && onOutlineClick != null) {
                // Inside this branch both outlineText and onOutlineClick are smart-cast to
                // non-null. The combined lambda is rebuilt only when either callback changes, and
                // it dismisses after the outline action.
                val onOutlineClickClose = remember(onOutlineClick, onDismiss) { { onOutlineClick(); onDismiss() } }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.d_32dp))
                        .height(dimensionResource(R.dimen.d_42dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.d_12dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    BoosterOutlinePillButton(
                        onClick = onOutlineClickClose,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                    ) {
                        Text(
                            text = outlineText,
                            color = colorResource(R.color.color_text_main_black),
                            fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // The filled primary button honors primaryEnabled for both color and
                    // clickability. It shows the spinner when primaryLoading is true.
                    BoosterFilledPillButton(
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize(),
                        enabled = primaryEnabled
                    ) {
                        BoosterDialogPrimaryButtonContent(primaryText, primaryLoading)
                    }
                }
            } else {
                // Single-button layout: the button spans the full width with the same 32dp top gap
                // and 42dp height as the two-button row.
                if (primaryFilled) {
                    BoosterFilledPillButton(
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.d_32dp))
                            .height(dimensionResource(R.dimen.d_42dp)),
                        enabled = primaryEnabled
                    ) {
                        BoosterDialogPrimaryButtonContent(primaryText, primaryLoading)
                    }
                } else {
                    // The outline variant takes neither primaryEnabled nor primaryLoading, so it
                    // is always clickable and shows plain black text without a spinner.
                    BoosterOutlinePillButton(
                        onClick = onPrimaryClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.d_32dp))
                            .height(dimensionResource(R.dimen.d_42dp))
                    ) {
                        Text(
                            text = primaryText,
                            color = colorResource(R.color.color_text_main_black),
                            fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
