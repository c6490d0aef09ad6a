/*
 * Shows text cut to a maximum number of lines, ending in an ellipsis, with a tappable action label
 * pinned at the bottom-right; tapping the label shows the whole text. Lines are broken by hand
 * rather than by Text: fitSingleLine binary-searches the longest prefix that a TextMeasurer fits
 * into a width, then moves the break back so Latin words are not split and no listed punctuation
 * starts the next line. buildCollapsedTextLayout fills up to collapsedMaxLines - 1 full-width
 * lines and fits the rest into a last line, while buildFullTextLayout breaks the whole text. The
 * composable draws each resulting line as its own single-line Text.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Characters that should not appear at the start of a wrapped line.
private val LINE_START_PUNCTUATION_CHARS = setOf(
    '，', '。', '！', '？', '；', '：', '、',
    ',', '.', '!', '?', ';', ':', ')', '）', ']', '】', '}', '｝', '》', '〉', '」', '』', '〕', '〗', '”', '’', '"', '\'', '…',
    '—', '-', '－', '～', '~', '·', '•',
    '（', '[', '【', '{', '｛', '《', '〈', '「', '『', '〔', '〖', '“', '‘',
)

private fun isLineStartPunctuation(char: Char): Boolean = char in LINE_START_PUNCTUATION_CHARS

@androidx.compose.runtime.Composable
internal fun ExpandableTrailingActionText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    actionStyle: TextStyle,
    actionText: String,
    tag: String,
    collapsedMaxLines: Int = 2,
    reservedWidth: Dp = 8.dp,
    reserveTrailingChars: Int = 1,
) {
    // Keyed on text and collapsedMaxLines, so new text or a new line limit starts collapsed again;
    // the only write is the action's click, which sets it to true.
    var isExpanded by remember(text, collapsedMaxLines) { mutableStateOf(false) }
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Rebuilt whenever the font resolver, density or layout direction changes, so measurements
    // follow the current environment.
    val textMeasurer = remember(fontFamilyResolver, density, layoutDirection) {
        TextMeasurer(
            defaultFontFamilyResolver = fontFamilyResolver,
            defaultDensity = density,
            defaultLayoutDirection = layoutDirection,
            cacheSize = 8,
        )
    }

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val textWidthPx = density.run { maxWidth.roundToPx() }
        // Measured with no width limit and one line to get the label's natural width, which is
        // subtracted from the last line.
        val realActionWidthPx = textMeasurer.measure(
            text = AnnotatedString(actionText),
            style = actionStyle,
            maxLines = 1,
            constraints = Constraints(maxWidth = Int.MAX_VALUE),
        ).size.width
        // For example, at density 2 with 300px of width, a 60px label and the default 8dp (16px)
        // gap, this gives 224px. It is clamped to 0 on narrow containers, and then fitSingleLine
        // returns an empty last line.
        val lastLineWidthPx = (textWidthPx - realActionWidthPx - density.run { reservedWidth.roundToPx() }).coerceAtLeast(0)
        val lastLineWidth = density.run { lastLineWidthPx.toDp() }
        // Line heights only count when given in sp; em-based or unspecified heights give a minimum
        // height of 0.
        val actionTextHeight = density.run { actionStyle.lineHeight.takeIf { it.isSp }?.toDp() } ?: 0.dp
        val textHeight = density.run { textStyle.lineHeight.takeIf { it.isSp }?.toDp() } ?: 0.dp
        // The last line is given full width here, so this layout only answers whether the text
        // fits in collapsedMaxLines at all; the action is shown only when it does not.
        val collapsedLayout = remember(text, textWidthPx, collapsedMaxLines, reserveTrailingChars) {
            buildCollapsedTextLayout(
                text = text,
                textMeasurer = textMeasurer,
                textStyle = textStyle,
                fullWidthPx = textWidthPx,
                lastLineWidthPx = textWidthPx,
                collapsedMaxLines = collapsedMaxLines,
                reserveTrailingChars = reserveTrailingChars,
            )
        }
        // The same layout with a last line narrowed to leave room for the action; it is shown only
        // when the full-width attempt overflows.
        val shortenedCollapsedLayout = remember(text, textWidthPx, lastLineWidthPx, collapsedMaxLines, reserveTrailingChars) {
            buildCollapsedTextLayout(
                text = text,
                textMeasurer = textMeasurer,
                textStyle = textStyle,
                fullWidthPx = textWidthPx,
                lastLineWidthPx = lastLineWidthPx,
                collapsedMaxLines = collapsedMaxLines,
                reserveTrailingChars = reserveTrailingChars,
            )
        }
        val fullLayout = remember(text, textWidthPx) {
            buildFullTextLayout(
                text = text,
                textMeasurer = textMeasurer,
                textStyle = textStyle,
                fullWidthPx = textWidthPx,
            )
        }
        val collapsedLayoutForDisplay = if (collapsedLayout.isOverflowing) shortenedCollapsedLayout else collapsedLayout
        val displayedLayout = if (isExpanded) fullLayout else collapsedLayoutForDisplay

        // Text that is expanded or that fits needs no action, so only plain lines are stacked.
        if (isExpanded || !collapsedLayout.isOverflowing) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                displayedLayout.prefixLines.forEach { line ->
                    Text(
                        text = line,
                        style = textStyle,
                        maxLines = 1,
                        overflow = TextOverflow.Clip,
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = textHeight)
                            .wrapContentHeight(),
                    )
                }

                // lastLine is empty only for empty text, and then no extra empty row is drawn.
                if (displayedLayout.lastLine.isNotEmpty()) {
                    Text(
                        text = displayedLayout.lastLine,
                        style = textStyle,
                        maxLines = 1,
                        overflow = TextOverflow.Clip,
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = textHeight)
                            .wrapContentHeight(),
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                    displayedLayout.prefixLines.forEach { line ->
                        Text(
                            text = line,
                            style = textStyle,
                            maxLines = 1,
                            overflow = TextOverflow.Clip,
                            modifier = Modifier
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = textHeight)
                                .wrapContentHeight(),
                        )
                    }

                    // This Text is limited to lastLineWidth so that it cannot run under the action
                    // label, which is laid over the same Box.
                    Text(
                        text = displayedLayout.lastLine,
                        style = textStyle,
                        maxLines = 1,
                        overflow = TextOverflow.Clip,
                        modifier = Modifier
                            .width(lastLineWidth)
                            .defaultMinSize(minHeight = textHeight)
                            .wrapContentHeight(),
                    )
                }

                // Aligned to the Box's bottom end so it lines up with the last line. It has no
                // ripple indication and only expands; nothing collapses the text again.
                Text(
                    text = actionText,
                    style = actionStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                    modifier = Modifier
                        .defaultMinSize(minHeight = actionTextHeight)
                        .wrapContentHeight()
                        .align(Alignment.BottomEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { isExpanded = true },
                        ),
                )
            }
        }
    }
}

/**
 * Returns a layout whose prefixLines plus lastLine together hold at most collapsedMaxLines lines.
 * isOverflowing is true only when text is left over after the last line.
 */
private fun buildCollapsedTextLayout(
    text: String,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
    fullWidthPx: Int,
    lastLineWidthPx: Int,
    collapsedMaxLines: Int,
    reserveTrailingChars: Int,
): ExpandableTextLayout {
    // With one line or fewer allowed, the whole text has to fit in the last-line width, so there
    // are no prefix lines.
    if (collapsedMaxLines <= 1) {
        val result = fitSingleLine(
            text = text,
            widthPx = lastLineWidthPx,
            textMeasurer = textMeasurer,
            textStyle = textStyle,
        )
        val isOverflowing = result.consumedCount < text.length
        val content = if (isOverflowing) {
            result.text.appendEllipsis(reserveTrailingChars)
        } else {
            result.text
        }
        return ExpandableTextLayout(
            prefixLines = emptyList(),
            lastLine = content,
            isOverflowing = isOverflowing,
        )
    }

    val prefixLines = mutableListOf<String>()
    var remainingText = text
    // return@repeat only skips the current pass. If a line consumes nothing (width 0),
    // remainingText stays unchanged and the later passes add nothing either.
    repeat(collapsedMaxLines - 1) {
        if (remainingText.isEmpty()) return@repeat
        val result = fitSingleLine(
            text = remainingText,
            widthPx = fullWidthPx,
            textMeasurer = textMeasurer,
            textStyle = textStyle,
        )
        if (result.consumedCount > 0) {
            prefixLines += result.text
            // Leading newlines, carriage returns and spaces are stripped so the next line does not
            // begin with the whitespace where this one broke.
            remainingText = remainingText.drop(result.consumedCount).trimLeadingLineBreaks()
        }
    }

    // The text ended within the prefix lines. The last filled line becomes lastLine, which matches
    // the shape of buildFullTextLayout; for example, with 3 lines allowed and text that needs 2,
    // the result is prefixLines [l1] and lastLine l2.
    if (remainingText.isEmpty()) {
        return ExpandableTextLayout(
            prefixLines = prefixLines.dropLast(1),
            lastLine = prefixLines.lastOrNull().orEmpty(),
            isOverflowing = false,
        )
    }

    val result = fitSingleLine(
        text = remainingText,
        widthPx = lastLineWidthPx,
        textMeasurer = textMeasurer,
        textStyle = textStyle,
    )
    // The text overflows when the last line could not take all that remains, and only then is an
    // ellipsis added.
    val isOverflowing = result.consumedCount < remainingText.length
    val lastLine = if (isOverflowing) {
        result.text.appendEllipsis(reserveTrailingChars)
    } else {
        result.text
    }
    return ExpandableTextLayout(
        prefixLines = prefixLines,
        lastLine = lastLine,
        isOverflowing = isOverflowing,
    )
}

/**
 * Breaks the whole text into full-width lines. The loop stops when a line consumes nothing, which
 * happens only for a non-positive width; without that check it would never end.
 */
private fun buildFullTextLayout(
    text: String,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
    fullWidthPx: Int,
): ExpandableTextLayout {
    val prefixLines = mutableListOf<String>()
    var remainingText = text
    while (remainingText.isNotEmpty()) {
        val result = fitSingleLine(
            text = remainingText,
            widthPx = fullWidthPx,
            textMeasurer = textMeasurer,
            textStyle = textStyle,
        )
        if (result.consumedCount <= 0) {
            break
        }
        prefixLines += result.text
        remainingText = remainingText.drop(result.consumedCount).trimLeadingLineBreaks()
    }

    return ExpandableTextLayout(
        prefixLines = prefixLines.dropLast(1),
        lastLine = prefixLines.lastOrNull().orEmpty(),
        isOverflowing = false,
    )
}

/**
 * Drops reserveTrailingChars characters to make room for the ellipsis, then trims trailing
 * whitespace. For example, "Hello wor" with 1 gives "Hello wo…", "ab" with 2 gives just "…", and 0
 * appends the ellipsis to the whole line.
 */
private fun String.appendEllipsis(reserveTrailingChars: Int): String {
    val stableText = if (length > reserveTrailingChars) {
        dropLast(reserveTrailingChars)
    } else {
        ""
    }
    return stableText.trimEnd() + "…"
}

/**
 * Binary search over prefix lengths 1 to text.length, assuming longer prefixes never fit better.
 * For example, if 4 of 6 characters fit, the tries are 3 (fits), 5 (fails), then 4 (fits), and
 * best becomes 4. best starts at 1, so at least one character is always consumed even when it does
 * not fit, and that guarantees the callers make progress.
 */
private fun fitSingleLine(
    text: String,
    widthPx: Int,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
): LineFitResult {
    if (text.isEmpty() || widthPx <= 0) {
        return LineFitResult(text = "", consumedCount = 0)
    }

    var low = 1
    var high = text.length
    var best = 1

    while (low <= high) {
        val middle = (low + high) / 2
        val candidate = text.take(middle)
        val result = textMeasurer.measure(
            text = AnnotatedString(candidate),
            style = textStyle,
            maxLines = 1,
            constraints = Constraints(maxWidth = widthPx),
        )
        // A prefix that contains '\n' is rejected, so a line always ends before a newline. A text
        // that starts with '\n' gives a one-character line whose text is empty after trimEnd.
        if (!result.hasVisualOverflow && !candidate.contains('\n')) {
            best = middle
            low = middle + 1
        } else {
            high = middle - 1
        }
    }

    // Word-split adjustment runs first, and punctuation adjustment is applied to its result.
    val safeBreakCount = text.adjustBreakCountToAvoidLeadingPunctuation(
        text.adjustBreakCountToAvoidWordSplit(best),
    )
    // The displayed text drops trailing whitespace, but consumedCount still covers it, so callers
    // drop exactly the characters this line took.
    return LineFitResult(
        text = text.take(safeBreakCount).trimEnd(),
        consumedCount = safeBreakCount,
    )
}

// Prefer moving a whole Latin word to the next line instead of splitting it by pixel width.
private fun String.adjustBreakCountToAvoidWordSplit(breakCount: Int): Int {
    // Only a break between two Latin word characters is moved.
    if (breakCount <= 0 || breakCount >= length) return breakCount

    val nextChar = this[breakCount]
    val previousChar = this[breakCount - 1]
    if (!nextChar.isLatinWordChar() || !previousChar.isLatinWordChar()) {
        return breakCount
    }

    var safeBreakCount = breakCount
    // Walks back to the start of the word. For example, "hello world" broken at 8 ("hello wo")
    // moves to 6, giving "hello" and leaving "world" for the next line.
    while (safeBreakCount > 0 && this[safeBreakCount - 1].isLatinWordChar()) {
        safeBreakCount--
    }

    // If the word reaches the start of the text, the original break is kept so the line is not
    // empty.
    return if (safeBreakCount > 0) safeBreakCount else breakCount
}

/**
 * Steps back one character at a time while the first visible character after the break is in the
 * punctuation set. Stopping at 1 keeps at least one character on the line; for example, "你好，世界"
 * broken at 2 (before '，') moves to 1.
 */
private fun String.adjustBreakCountToAvoidLeadingPunctuation(breakCount: Int): Int {
    if (breakCount <= 0 || breakCount >= length) return breakCount

    var safeBreakCount = breakCount
    while (safeBreakCount > 1) {
        val firstVisibleChar = firstVisibleCharFrom(safeBreakCount)
        if (firstVisibleChar == null || !isLineStartPunctuation(firstVisibleChar)) {
            return safeBreakCount
        }
        safeBreakCount--
    }

    return safeBreakCount
}

/**
 * Only '\n', '\r' and ' ' are skipped, so a tab counts as visible. The result is null when only
 * those characters remain.
 */
private fun String.firstVisibleCharFrom(startIndex: Int): Char? {
    for (index in startIndex.coerceAtMost(length) until length) {
        val currentChar = this[index]
        if (currentChar != '\n' && currentChar != '\r' && currentChar != ' ') {
            return currentChar
        }
    }
    return null
}

/**
 * The ranges are ASCII digits and letters, U+00C0–U+024F and U+1E00–U+1EFF. The first range also
 * contains '×' and '÷', which are therefore treated as word characters.
 */
private fun Char.isLatinWordChar(): Boolean {
    return this in '0'..'9' ||
        this in 'A'..'Z' ||
        this in 'a'..'z' ||
        this in '\u00C0'..'\u024F' ||
        this in '\u1E00'..'\u1EFF'
}

private fun String.trimLeadingLineBreaks(): String {
    // Removes leading newlines, carriage returns and spaces; a string made only of these becomes
    // empty.
    val startIndex = indexOfFirst { it != '\n' && it != '\r' && it != ' ' }
    return if (startIndex == -1) "" else substring(startIndex)
}
