/*
 * Fades the children at chosen edges by drawing them into an offscreen layer and then erasing with
 * gradient strips. The DST_OUT paint removes child alpha in proportion to the gradient's alpha:
 * fully at the edge and not at all edgeWidth inward. The edge flags and width come from XML
 * attributes read once at construction.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quameza.boosterpilot.R

/**
 * A FrameLayout whose children fade out towards the edges named by `edge_position` (top, bottom,
 * left, right flags; all four when unset) over `edge_width` (default 20dp).
 */
class EdgeTransparentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val edgePosition: Int
    private val edgeWidth: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView)
        // An edge_position of 0, meaning unset, becomes 0xF, all four flags together.
        edgePosition = a.getInt(R.styleable.EdgeTransparentView_edge_position, 0).takeIf { it != 0 } ?: 0xF
        edgeWidth = a.getDimension(R.styleable.EdgeTransparentView_edge_width, 20 * resources.displayMetrics.density)
        a.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer keeps DST_OUT confined to the children; drawn directly, it would also erase
        // whatever lies behind this view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // Top edge drawn once per flag, rotated into place for the others.
        listOf(1 to 0f, 2 to 180f, 4 to 270f, 8 to 90f).forEach { (flag, degrees) ->
            if (edgePosition and flag == 0) return@forEach
            // Top and bottom strips span the width; left and right strips span the height once
            // rotated.
            val length = if (flag <= 2) w else h
            canvas.save()
            // Example for bottom, flag 2: translating to (w, h) and rotating 180° maps local (x,
            // y) to (w−x, h−y), so the strip grows upward from the bottom edge.
            when (flag) {
                2 -> canvas.translate(w, h)
                4 -> canvas.translate(0f, h)
                8 -> canvas.translate(w, 0f)
            }
            canvas.rotate(degrees)
            // Black at local y 0 erases fully and transparent at edgeWidth erases nothing; CLAMP
            // leaves the rest untouched.
            paint.shader = LinearGradient(0f, 0f, 0f, edgeWidth, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, length, edgeWidth, paint)
            canvas.restore()
        }
        canvas.restoreToCount(layer)
    }
}
