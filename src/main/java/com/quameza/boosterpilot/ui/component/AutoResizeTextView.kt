/*
 * Shrinks the text size in half-sp steps while measuring, until the text's single-line width fits
 * the width left after padding, stopping at a minimum size. onMeasure first measures normally and
 * checks the width using the view's own paint. Only if the text overflows does it lower the size
 * and measure again. The setters change the minimum or switch resizing off, then request a new
 * layout.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var minTextSize = 8f
    private var autoResizeEnabled = true
    /**
     * Each loop pass lowers the size by this much. For example, 14sp text needs at most 12 passes
     * to reach the 8sp minimum.
     */
    private val resizeStep = 0.5f // Adjust precision

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (!autoResizeEnabled) return

        val currentText = text
        if (currentText.isNullOrEmpty()) return

        val availableWidth = measuredWidth - paddingLeft - paddingRight
        if (availableWidth <= 0) return

        // textSize is in px; getTextWidth and setTextSize below work in sp
        val textSizeSp = textSize / resources.displayMetrics.scaledDensity

        val textWidth = getTextWidth(currentText.toString(), textSizeSp)

        if (textWidth > availableWidth) {
            // Needs shrinking
            var sizeSp = textSizeSp
             // Stops at the first size that fits, or once the size reaches the minimum. Starting
             // at 14.3sp, the passes go down to 7.8sp, and the max below lifts that to 8sp.
             while (sizeSp > minTextSize) {
                sizeSp -= resizeStep
                if (getTextWidth(currentText.toString(), sizeSp) <= availableWidth) {
                    break
                }
            }
             // Ensure we don't go below min
             sizeSp = max(sizeSp, minTextSize)

             setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)

             // Re-measure with new size
             super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private fun getTextWidth(text: String, textSizeSp: Float): Float {
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, resources.displayMetrics)
        // Measuring writes the trial size into the view's own paint, so the paint's text size
        // changes as a side effect of each call.
        val p = paint
        p.textSize = pixels
        return p.measureText(text)
    }

    fun setMinTextSize(minSp: Float) {
        this.minTextSize = minSp
        requestLayout()
    }

    fun setAutoResizeEnabled(enabled: Boolean) {
        this.autoResizeEnabled = enabled
        requestLayout()
    }
}
