/*
 * Draws its text with a horizontal color gradient from a start color to an end color. Both colors
 * can come from XML attributes and default to opaque white and translucent white. The shader spans
 * the current width, so it is rebuilt whenever the view's size changes.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.quameza.boosterpilot.R

@Keep
class FadeOutTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var startColor: Int = -0x1 // 默认白色
    /**
     * Alpha 0x45 out of 0xFF leaves the end of the text mostly transparent.
     */
    private var endColor: Int = 0x45FFFFFF // 默认透明白色

    init {
        // Without XML attributes, the default colors above are kept.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.FadeOutTextView)
            startColor =
                typedArray.getColor(R.styleable.FadeOutTextView_fadeOutSTextStartColor, startColor)
            endColor =
                typedArray.getColor(R.styleable.FadeOutTextView_fadeOutSTextEndColor, endColor)
            typedArray.recycle()
        }
    }

    private fun updateTextGradient() {
        // The gradient runs from x 0 to the view width. CLAMP keeps the end color for any text
        // drawn beyond that width.
        paint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            intArrayOf(startColor, endColor),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A width of zero is skipped, so a shader is only built once the view has a real width.
        if (w > 0) {
            updateTextGradient()
        }
    }
}
