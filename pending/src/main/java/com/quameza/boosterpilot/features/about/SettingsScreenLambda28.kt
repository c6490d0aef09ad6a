/*
 * A draw callback that casts its argument to DrawScope and hands the stored floats and packed
 * longs to drawSettingsIndicator.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.ui.graphics.drawscope.DrawScope

class SettingsScreenLambda28(
    @JvmField val firstFloat: Float,
    @JvmField val secondFloat: Float,
    @JvmField val firstPacked: Long,
    @JvmField val secondPacked: Long,
    @JvmField val thirdPacked: Long,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val l = thirdPacked
        // The arguments interleave the fields instead of following their declaration order: first
        // packed, first float, second packed, third packed, second float.
        return drawSettingsIndicator(o as DrawScope, firstPacked, firstFloat, secondPacked, l, secondFloat)
    }
}
