/*
 * Holds markdown text with its modifier, colors, typography, optional link click handler and two
 * int settings, and draws it as a composable function: kind 0 goes to renderMarkdown, any other
 * kind to renderMarkdownInline.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.mikepenz.markdown.model.MarkdownColors
import com.mikepenz.markdown.model.MarkdownTypography

/**
 * onClick may be null; it is forwarded unchanged to whichever renderer runs.
 */
private class MarkdownRenderLambda(
    private val text: String,
    private val modifier: Modifier,
    private val colors: MarkdownColors,
    private val typography: MarkdownTypography,
    private val onClick: ((String) -> Unit)?,
    private val newLine: Int,
    private val unusedChars: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Both branches receive identical arguments, so kind alone decides the renderer; for example,
     * kind 2 still renders inline.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> renderMarkdown(
                text = text,
                modifier = modifier,
                colors = colors,
                typography = typography,
                onClick = onClick,
                newLine = newLine,
                unusedChars = unusedChars,
                composer = composer,
                changed = changed,
            )

            else -> renderMarkdownInline(
                text = text,
                modifier = modifier,
                colors = colors,
                typography = typography,
                onClick = onClick,
                newLine = newLine,
                unusedChars = unusedChars,
                composer = composer,
                changed = changed,
            )
        }
    }
}
