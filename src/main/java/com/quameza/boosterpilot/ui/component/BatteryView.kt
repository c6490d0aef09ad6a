/*
 * Draws a battery icon whose fill width follows a level that is clamped and then redrawn through
 * invalidate. All geometry is derived from the current width and height on every draw, so the icon
 * scales with the view.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Battery mark: an outline with a cap, filled in proportion to the level set by
 * [setBatteryLevel] (0..100, clamped). The fill turns red at [LOW_LEVEL] and below.
 */
class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val LOW_LEVEL = 20
    }

    var batteryLevel = 0
        private set
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setBatteryLevel(level: Int) {
        batteryLevel = level.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = height / 12f
        outlinePaint.strokeWidth = stroke
        val capWidth = width / 12f
        val bodyRight = width - capWidth
        val top = height * 0.25f
        val bottom = height * 0.75f
        // The half-stroke inset keeps the outline's stroke inside the body, which ends where the
        // cap begins.
        rect.set(stroke / 2, top, bodyRight - stroke / 2, bottom)
        canvas.drawRoundRect(rect, stroke, stroke, outlinePaint)
        fillPaint.color = Color.WHITE
        // The cap spans the middle third of the body's height, at the right edge.
        canvas.drawRect(bodyRight, top + (bottom - top) / 3, width.toFloat(), bottom - (bottom - top) / 3, fillPaint)
        fillPaint.color = if (batteryLevel <= LOW_LEVEL) Color.RED else Color.GREEN
        val inset = stroke * 1.5f
        val fullWidth = bodyRight - stroke - 2 * inset
        // For a 120×48 view, stroke is 4, cap 10, bodyRight 110, inset 6 and fullWidth 94. At
        // level 50 the fill then runs from x 8 to 55 and from y 18 to 30.
        rect.set(stroke + inset - stroke / 2, top + inset, stroke + inset - stroke / 2 + fullWidth * batteryLevel / 100f, bottom - inset)
        canvas.drawRect(rect, fillPaint)
    }
}
