/*
 * Renders one cell of the action grid from its index. It looks up the item's UI model, finds the
 * matching AgentUiComponent by id, and picks that item's execution animation only while the model
 * carries an execution progress state. It then registers a disposable effect for the item and
 * animation. Finally it draws ActionGridItem, binding click and long-click to the found component
 * and passing the stop-tip timeout callback through unchanged.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.utils.log.BLog

internal class ActionGridItemContent(
    private val items: List<ActionGridItemUiModel>,
    private val itemsById: Map<String, AgentUiComponent>,
    private val onItemClick: (AgentUiComponent) -> Unit,
    private val onItemLongClick: (View, AgentUiComponent) -> Unit,
    private val onStopTipTimeout: (AgentUiComponent) -> Unit,
    private val executionAnimations: Map<String, Animatable<Float, AnimationVector1D>>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val uiItem = items[index]
        // If itemsById has no component for the item's id, the cell renders nothing at all, with
        // no effect and no ActionGridItem.
        val component = itemsById[uiItem.id] ?: return
        val executingAnimatable = if (uiItem.executingProgressState != null) executionAnimations[uiItem.id] else null
        if (executingAnimatable != null) {
            val state = uiItem.executingProgressState
            BLog.d(
                "ControlViewExecution",
                "itemBind id=${uiItem.id} elapsed=${state?.elapsedTimeMs} " +
                    "animation=${System.identityHashCode(executingAnimatable)} " +
                    "value=${executingAnimatable.value} finished=${uiItem.executingAnimationFinished}",
            )
        }
        // Keying on both the id and the animation object makes the effect restart when the cell
        // shows another item or the animation instance is swapped.
        DisposableEffect(
            uiItem.id,
            executingAnimatable,
            effect = actionGridExecutionEffect(uiItem, executingAnimatable),
        )
        ActionGridItem(
            uiItem,
            { onItemClick(component) },
            { view -> onItemLongClick(view, component) },
            onStopTipTimeout,
            executingAnimatable,
        )
    }
}
