/*
 * Clips the text view's drawing to a circle centred in the view. When drawMask is set, it also
 * paints a translucent black circle over the text.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class CircularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val circlePath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // ARGB black with alpha 0x7F, so the mask darkens the text rather than hiding it.
        color = 0x7F000000
    }

    /**
     * Read on each draw, so a change shows on the next redraw.
     */
    var drawMask: Boolean = false

    override fun onDraw(canvas: Canvas) {
        // Half the larger side. A 100x60 view gets radius 50, so the circle touches the left and
        // right edges and cuts off only the corners.
        val radius = max(width, height) / 2f
        val centerX = width / 2f
        val centerY = height / 2f

        circlePath.reset()
        circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.clipPath(circlePath)

        super.onDraw(canvas)
        if (drawMask) {
            canvas.drawCircle(centerX, centerY, radius, paint)
        }
    }
}
