/*
 * Draws a pill-shaped track and a fill of the same height whose width is proportional to
 * currentValue / max. [setCurrentValue] clamps the value and asks for a redraw; onDraw reads both
 * fields each time.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quameza.boosterpilot.R

/**
 * The View form of the RoundedProgressBar composable (dialog_log_upload_progress): a rounded
 * background bar filled from the start in proportion to [setCurrentValue] out of [max].
 */
class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var max = 100
    var currentValue = 0
        private set
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black_alpha_20)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.main_color_purple)
    }
    private val rect = RectF()

    fun setCurrentValue(value: Int) {
        // Clamped into 0..max, with max raised to at least 1, so 150 with max 100 becomes 100 and
        // -5 becomes 0.
        currentValue = value.coerceIn(0, max.coerceAtLeast(1))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as the corner radius gives fully round ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        // The divisor is a Float, so the result keeps its fraction. For example, width 300, value
        // 40 and max 100 give 12000 / 100f = 120 px. The max of 0 is treated as 1 here too.
        val progressWidth = width * currentValue / max.coerceAtLeast(1).toFloat()
        // Nothing is drawn at zero progress, so only the track shows.
        if (progressWidth > 0f) {
            rect.set(0f, 0f, progressWidth, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
