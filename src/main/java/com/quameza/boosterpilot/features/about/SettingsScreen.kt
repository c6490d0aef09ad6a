package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.quameza.boosterpilot.R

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
            // Label 84dp plus spacer 4dp plus input 100dp is exactly the 188dp column width. The
            // label is kept to one ellipsized line so a long translation cannot push the input box
            // out.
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
                // The 49dp box minus 11dp padding on each side leaves 27dp for digits. singleLine
                // makes longer input scroll inside that width rather than wrap.
                Box(
                    modifier = Modifier
                        .width(unitWidth)
                        .fillMaxHeight()
                        .padding(horizontal = inputTextPadding),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // KeyboardType.Number only chooses the soft keyboard layout. Pasted or
                    // hardware-typed text still arrives unfiltered in onCellWidthChange, so the
                    // caller must validate it.
                    androidx.compose.foundation.text.BasicTextField(
                        value = cellWidth,
                        onValueChange = onCellWidthChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(onCellWidthClick) {
                                // This loop never returns by itself. It is cancelled and restarted
                                // whenever onCellWidthClick changes, because that lambda is the
                                // pointerInput key, and it stops when the field leaves
                                // composition.
                                awaitPointerEventScope {
                                    while (true) {
                                        val event = awaitPointerEvent()
                                        // Any pointer lift counts, including the end of a drag or
                                        // long press. Events are not consumed here, so the text
                                        // field still gets the same touches for focus and cursor
                                        // placement.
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
                                // The "0" is only a hint drawn while cellWidth is empty; the value
                                // passed back stays "". It is drawn before innerTextField so the
                                // cursor appears on top of it.
                                Text(text = "0", style = placeholderStyle)
                            }
                            innerTextField()
                        }
                    )
                }
                // The 42dp divider is centred in the 44dp box, leaving 1dp above and below, which
                // sits just inside the 1dp border.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.d_1dp))
                        .height(dividerHeight)
                        .background(colorResource(R.color.divider_color))
                )
                // weight(1f) takes the rest of the input width: 100 - 49 - 1 = 50dp, of which 11dp
                // is end padding before the unit text.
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
