/*
 * Holds composable renderers for markdown headings h1 to h4, tables and dividers, each created
 * once in this object so the same lambda instance is reused wherever it is plugged in. Header and
 * table renderers pass the model's content and node to the user-manual composables, together with
 * the matching style taken from the model's typography.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.protobuf.Utf8.SafeProcessor
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.model.DefaultMarkdownTypography

internal object KmpMarkDownViewSingletons {

    /**
     * Expects model.typography to be a DefaultMarkdownTypography, as do the h2, h3, h4 and table
     * renderers; any other typography implementation makes the cast throw ClassCastException.
     */
    val h1Lambda: @Composable (MarkdownComponentModel) -> Unit = { model ->
        UserManualMarkdownHeader(
            content = model.content,
            node = model.node,
            style = (model.typography as DefaultMarkdownTypography).h1,
        )
    }

    val h2Lambda: @Composable (MarkdownComponentModel) -> Unit = { model ->
        UserManualMarkdownHeader(
            content = model.content,
            node = model.node,
            style = (model.typography as DefaultMarkdownTypography).h2,
        )
    }

    val h3Lambda: @Composable (MarkdownComponentModel) -> Unit = { model ->
        UserManualMarkdownHeader(
            content = model.content,
            node = model.node,
            style = (model.typography as DefaultMarkdownTypography).h3,
        )
    }

    val h4Lambda: @Composable (MarkdownComponentModel) -> Unit = { model ->
        UserManualMarkdownHeader(
            content = model.content,
            node = model.node,
            style = (model.typography as DefaultMarkdownTypography).h4,
        )
    }

    /**
     * Ignores the model, so every divider gets the same fixed width, colour and thickness
     * constants.
     */
    val dividerLambda: @Composable (MarkdownComponentModel) -> Unit = {
        SafeProcessor.MarkdownDivider(
            modifier = Modifier.width(MarkdownDividerWidth),
            color = MarkdownDividerColor,
            thickness = MarkdownDividerThickness,
        )
    }

    val tableLambda: @Composable (MarkdownComponentModel) -> Unit = { model ->
        UserManualMarkdownTable(
            content = model.content,
            node = model.node,
            style = (model.typography as DefaultMarkdownTypography).table,
        )
    }
}
