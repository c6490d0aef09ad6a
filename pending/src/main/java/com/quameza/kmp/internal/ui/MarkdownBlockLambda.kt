/*
 * Captures markdown text, a modifier, an optional click handler and two int settings as a function
 * of Composer and changed flags, then forwards everything to renderMarkdownBlock when kind is 0 or
 * to renderMarkdownCode for any other kind.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class MarkdownBlockLambda(
    private val text: String,
    private val modifier: Modifier,
    private val onClick: ((String) -> Unit)?,
    private val newLine: Int,
    private val unusedChars: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The caller's composer and changed flags pass through unchanged, so both renderers see
     * exactly the same arguments.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> renderMarkdownBlock(
                text = text,
                modifier = modifier,
                onClick = onClick,
                newLine = newLine,
                unusedChars = unusedChars,
                composer = composer,
                changed = changed,
            )

            else -> renderMarkdownCode(
                text = text,
                modifier = modifier,
                onClick = onClick,
                newLine = newLine,
                unusedChars = unusedChars,
                composer = composer,
                changed = changed,
            )
        }
    }
}
