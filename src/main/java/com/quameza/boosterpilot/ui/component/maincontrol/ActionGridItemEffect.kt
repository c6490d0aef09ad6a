/*
 * Logs when an action grid item's disposable effect starts and when it is disposed, to trace the
 * execution animation. Each log line carries the item id, the animation's identity hash and its
 * current value. Both of the last two are null when no animation is passed.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.quameza.boosterpilot.utils.log.BLog

internal class ActionGridItemEffect(
    private val itemModel: ActionGridItemUiModel,
    private val executionAnimation: Animatable<Float, *>?
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The identity hash lets the enter and dispose lines be matched to the same Animatable
        // instance, which the value alone cannot show.
        val executionAnimationIdentity = executionAnimation?.let { System.identityHashCode(it) }
        val executionAnimationValue = executionAnimation?.value
        BLog.d(
            "ControlViewExecution",
            "itemEnter id=${itemModel.id} animation=$executionAnimationIdentity value=$executionAnimationValue"
        )
        return object : DisposableEffectResult {
            override fun dispose() {
                // This is read again at dispose time, so it shows the animation's state when the
                // item leaves, not when it entered.
                val animationIdentity = executionAnimation?.let { System.identityHashCode(it) }
                val animationValue = executionAnimation?.value
                BLog.d(
                    "ControlViewExecution",
                    "itemDispose id=${itemModel.id} animation=$animationIdentity value=$animationValue"
                )
            }
        }
    }
}
