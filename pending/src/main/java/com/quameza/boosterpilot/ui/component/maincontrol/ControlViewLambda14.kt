/*
 * Turns three composable calls into one two-argument function, with id choosing which call runs.
 * On each call, obj is cast to the Composer and obj2 to the Int passed last. Ids 0 and 1 read
 * actionProvider as an ActionGridItemUiModel and draw either the item or its overlay. Any other id
 * reads actionProvider as a Float Animatable for the execution animation.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ControlViewLambda14(
    val actionProvider: Any?,
    val modifier: Modifier,
    val actionSlotCount: Int,
    val debugCoolTitle: Int,
    val id: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (id) {
            0 -> {
                val actionGridItemUiModel = actionProvider as ActionGridItemUiModel
                val composer = obj as Composer
                actionGridItem(actionGridItemUiModel, modifier, actionSlotCount, debugCoolTitle, composer, obj2 as Int)
            }
            1 -> {
                val actionGridItemUiModel2 = actionProvider as ActionGridItemUiModel
                val composer2 = obj as Composer
                actionGridItemOverlay(actionGridItemUiModel2, modifier, actionSlotCount, debugCoolTitle, composer2, obj2 as Int)
            }
            else -> {
                // Only the Animatable class is checked at runtime; the type arguments are
                // unchecked. So id and actionProvider must be paired when the object is built, or
                // a ClassCastException is thrown here.
                val animatable = actionProvider as Animatable<Float, AnimationVector1D>
                val composer3 = obj as Composer
                executionAnimationItem(animatable, modifier, actionSlotCount, debugCoolTitle, composer3, obj2 as Int)
            }
        }
    }
}
