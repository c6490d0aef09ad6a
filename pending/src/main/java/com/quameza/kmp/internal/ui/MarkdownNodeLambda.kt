/*
 * Renders one parsed markdown node together with its source text and text style, choosing by kind:
 * 0 draws a paragraph, 1 a heading, and any other value a block quote through
 * UrlUtils.MarkdownBlockQuote.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.TextStyle
import io.sentry.util.UrlUtils
import kotlin.Unit
import org.intellij.markdown.ast.ASTNode

private class MarkdownNodeLambda(
    private val text: String,
    private val node: ASTNode,
    private val style: TextStyle,
    private val bits: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Paragraph and heading receive bits and the caller's changed value as separate
            // arguments.
            0 -> renderMarkdownParagraph(
                text = text,
                node = node,
                style = style,
                bits = bits,
                composer = composer,
                changed = changed,
            )

            1 -> renderMarkdownHeading(
                text = text,
                node = node,
                style = style,
                bits = bits,
                composer = composer,
                changed = changed,
            )

            else -> {
                // The block-quote branch does not pass on the caller's changed value; it derives
                // flags from bits with the lowest bit forced on, so bits 4 becomes 5 before
                // updateChangedFlags.
                val changed = Updater.updateChangedFlags(bits or 1)
                UrlUtils.MarkdownBlockQuote(
                    text,
                    node,
                    style,
                    composer,
                    changed,
                )
            }
        }
    }
}
