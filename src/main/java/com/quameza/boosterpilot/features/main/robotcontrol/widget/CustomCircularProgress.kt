/*
 * Draws a ring sized from the view itself. In onDraw the stroke is a twelfth of the shorter side,
 * a disc and a full track fill the inset oval, and an arc sweeps in proportion to the stored
 * progress. Subclasses change only discColor.
 */
package com.quameza.boosterpilot.features.main.robotcontrol.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that shows [setProgress] (0..100, clamped) as an arc clockwise from 12 o'clock, over a
 * dim full track and a dark disc.
 */
open class CustomCircularProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var progress = 0f
        private set
    /**
     * It is read in onDraw, not at construction, so a subclass override is already set when it is
     * used.
     */
    protected open val discColor = Color.argb(0x80, 0, 0, 0)
    private val discPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(0x40, 0xFF, 0xFF, 0xFF)
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val rect = RectF()

    fun setProgress(percent: Float) {
        progress = percent.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a 96×120 view gets an 8px stroke and the oval is inset 4px, giving
        // (4,4)–(92,116), so the stroke stays inside the view.
        val stroke = minOf(width, height) / 12f
        trackPaint.strokeWidth = stroke
        arcPaint.strokeWidth = stroke
        rect.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        discPaint.color = discColor
        canvas.drawOval(rect, discPaint)
        canvas.drawOval(rect, trackPaint)
        // Starts at -90°, which is 12 o'clock; progress 25 sweeps 90°.
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, arcPaint)
    }
}
