/*
 * Holds one shared composable lambda that draws a centered, localized label in a BoxScope content
 * slot, so callers can pass it in as-is. The inner Box fills all the space its parent gives, so
 * the text is centered both ways. The text style comes from agentGridInstalledNameTextStyle(), so
 * the label matches the installed-agent names in the grid.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.quameza.boosterpilot.R

internal object AgentManagerComposeScreenSingletons {
    // Centered "explore more" label, at most two lines, filling its box.
    internal val `lambda$1378749479`: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Full width with equal 5dp start and end padding lets TextAlign.Center center each
            // line. Text longer than two lines is cut off with an ellipsis.
            Text(
                text = stringResource(R.string.explore_more),
                modifier = Modifier.fillMaxWidth(1.0F).padding(
                    start = dimensionResource(R.dimen.d_5dp),
                    end = dimensionResource(R.dimen.d_5dp),
                ),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = agentGridInstalledNameTextStyle(),
            )
        }
    }
}
