/*
 * Dispatches by id to one of three one-argument callbacks: 0 builds an action grid item key, 1
 * returns Unit and ignores its argument, and any other id configures a graphics layer.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.ui.graphics.GraphicsLayerScope

class ControlViewLambda1(val id: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (id) {
            0 -> actionGridItemKey(obj as ActionGridItemUiModel)
            // 帧回调，忽略帧时间
            1 -> Unit
            else -> configureGraphicsLayer(obj as GraphicsLayerScope)
        }
    }
}
