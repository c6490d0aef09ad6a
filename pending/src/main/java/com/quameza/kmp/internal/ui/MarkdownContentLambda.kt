/*
 * Bundles a markdown state, colors, typography, modifier, image transformer and component set, and
 * renders them through renderMarkdownContent whenever it is invoked with a Composer and changed
 * flags. There is no kind switch, so every call takes the same path.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.mikepenz.markdown.compose.components.DefaultMarkdownComponents
import com.mikepenz.markdown.model.MarkdownColors
import com.mikepenz.markdown.model.MarkdownState
import com.mikepenz.markdown.model.MarkdownTypography

private class MarkdownContentLambda(
    private val state: MarkdownState,
    private val colors: MarkdownColors,
    private val typography: MarkdownTypography,
    private val modifier: Modifier,
    private val transformer: PreviewableMarkdownImageTransformer,
    private val components: DefaultMarkdownComponents,
) : Function2<Composer, Int, Unit> {
    /**
     * Each captured value is passed through as is, along with the caller's composer and changed
     * flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderMarkdownContent(
            state = state,
            colors = colors,
            typography = typography,
            modifier = modifier,
            transformer = transformer,
            components = components,
            composer = composer,
            changed = changed,
        )
    }
}
