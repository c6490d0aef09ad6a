/*
 * Draws the controller mapping hint as a full-width text row followed by a fixed vertical gap. The
 * text is a string resource drawn in the given white at half opacity. The entries of items carry
 * no data. They only give the lazy list indexes to call invoke with.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.quameza.boosterpilot.R

/**
 * Shortcut hint: controller mapping hint row followed by a spacer.
 *
 * 快捷方式手柄映射提示
 */
internal class AgentSettingsShortcutHintItem(
    private val items: List<Unit>,
    private val white: Color,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The entry is read and thrown away, so an index outside items still throws before
        // anything is drawn.
        items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 gives the text all of the row's width, so long text wraps within the
            // row. The font size and line height reuse the numeric dp value of each dimension
            // resource as an sp value.
            Text(
                text = stringResource(R.string.agent_settings_shortcut_controller_mapping_hint),
                modifier = Modifier.weight(1f),
                color = white.copy(alpha = 0.5f),
                fontSize = dimensionResource(R.dimen.d_10dp).value.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = dimensionResource(R.dimen.d_18dp).value.sp,
            )
        }
        // The spacer sits after the Row rather than inside it, so it adds height below the hint
        // instead of width beside it.
        Spacer(Modifier.height(dimensionResource(R.dimen.d_12dp)))
    }
}
