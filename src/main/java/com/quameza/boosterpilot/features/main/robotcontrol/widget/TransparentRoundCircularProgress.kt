package com.quameza.boosterpilot.features.main.robotcontrol.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/** A [CustomCircularProgress] with a see-through centre: only the ring is drawn. */
class TransparentRoundCircularProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomCircularProgress(context, attrs, defStyleAttr) {
    override val discColor = Color.TRANSPARENT
}
