/*
 * Stores three untyped slots, a flag and a number, and reinterprets them by kind: 0 renders
 * markdown text, 1 a settings list, and any other value a slide dialog. The slots must hold the
 * types each branch casts to, or the cast throws ClassCastException when the function is invoked.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.quameza.boosterpilot.features.about.settingsList
import com.quameza.boosterpilot.features.main.ui.slideDialog
import org.intellij.markdown.ast.ASTNode

private class MarkdownSectionLambda(
    private val first: Any,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
    private val number: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // For text, flag becomes useSoftWrap and number becomes stackCount.
            0 -> renderMarkdownText(
                textMd = first as String,
                node = second as ASTNode,
                style = third as TextStyle,
                useSoftWrap = flag,
                stackCount = number,
                composer = composer,
                changed = changed,
            )

            // Here first is the scroll state, second the row list and third the row click handler;
            // a null second throws, because the cast target is non-nullable.
            1 -> settingsList(
                scrollState = first as ScrollState,
                items = second as List<com.quameza.boosterpilot.features.about.SettingsComparisonRow?>,
                isDark = flag,
                onRowClick = third as (Any?) -> Unit,
                dirty = number,
                composer = composer,
                changed = changed,
            )

            else -> slideDialog(
                title = first as String,
                avatarShape = second as RoundedCornerShape,
                isDark = flag,
                onMinimize = third as () -> Unit,
                dirty = number,
                composer = composer,
                changed = changed,
            )
        }
    }
}
