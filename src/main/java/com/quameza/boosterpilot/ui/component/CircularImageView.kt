/*
 * Clips the image to the oval that fills the view's bounds. When a positive border width has been
 * set, it also strokes an oval on top of the image.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val circlePath = Path()
    private val rectF = RectF()

    // 边框属性
    private var borderWidth = 0f
    private var borderColor = Color.WHITE
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        circlePath.reset()
        circlePath.addOval(rectF, Path.Direction.CW)
        canvas.clipPath(circlePath)
        super.onDraw(canvas)
        if (borderWidth > 0f) {
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the clip. For example, a 4px border is inset 2px on each side.
            rectF.inset(borderWidth / 2f, borderWidth / 2f)
            canvas.drawOval(rectF, borderPaint)
        }
    }

    /**
     * A width of 0 or less leaves the border undrawn, because onDraw checks for a positive width.
     */
    fun setBorder(width: Float, color: Int) {
        borderWidth = width
        borderColor = color
        borderPaint.strokeWidth = width
        borderPaint.color = color
        invalidate()
    }
}
