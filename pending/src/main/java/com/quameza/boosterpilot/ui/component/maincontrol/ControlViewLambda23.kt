/*
 * A one-argument function that carries a fixed scale. Id 0 treats its argument as a CacheDrawScope
 * for cacheDraw, and any other id as a GraphicsLayerScope for graphicsLayer.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope

import com.quameza.boosterpilot.features.main.agent.graphicsLayer

class ControlViewLambda23(val id: Int, val scale: Float) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (id) {
            0 -> cacheDraw(scale, obj as CacheDrawScope)
            else -> graphicsLayer(scale, obj as GraphicsLayerScope)
        }
    }
}
