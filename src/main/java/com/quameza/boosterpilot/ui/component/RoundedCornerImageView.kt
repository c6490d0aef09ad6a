/*
 * Draws the image inside a rounded-rectangle clip that is rebuilt on each draw from the current
 * size and [cornerRadius]. At density 2 the default radius is 24 px.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView clipped to rounded corners of [cornerRadius] px (default 12dp). */
class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var cornerRadius = 12 * resources.displayMetrics.density
        set(value) {
            field = value
            // Redraws so the new radius is clipped on the next onDraw.
            invalidate()
        }
    private val clipPath = Path()
    private val rect = RectF()

    /**
     * The path is recomputed here, not cached by size, so a resize or a new radius needs no extra
     * step.
     */
    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // save/restore keep the clip to the image alone, not to whatever the canvas draws next.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
