/*
 * Puts three composable calls behind one two-argument function, with id choosing which one runs
 * when it is called with a Composer and an Int. The first constructor fixes id to 0 and stores a
 * countdown state and a Modifier. The second constructor takes an explicit id and reuses the item
 * and modifier fields to hold an action and a callback for the delay picker dialog. That is why
 * both fields are typed Any? and cast back inside invoke.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.quameza.boosterpilot.features.group.control.ui.delayPickerDialogContent
import com.quameza.boosterpilot.features.group.control.ui.delayPickerDialogContentAlt

class ControlViewLambda3 : Function2<Any?, Any?, Any?> {
    val id: Int
    val item: Any?
    val isFullScreen: Boolean
    /**
     * For id 0 this holds a Modifier, and for other ids it holds the (Int) -> Unit callback;
     * invoke casts it based on id.
     */
    val modifier: Any?
    val actionSlotCount: Int
    val debugCoolTitle: Int

    constructor(
        state: ActionItemCountdownUiState,
        isFullScreen: Boolean,
        modifier: Modifier,
        actionSlotCount: Int,
        debugCoolTitle: Int,
    ) {
        this.id = 0
        this.item = state
        this.isFullScreen = isFullScreen
        this.modifier = modifier
        this.actionSlotCount = actionSlotCount
        this.debugCoolTitle = debugCoolTitle
    }

    /**
     * Callers pass a non-zero id here. With 0, invoke would cast the stored action to
     * ActionItemCountdownUiState and the callback to Modifier.
     */
    constructor(
        isFullScreen: Boolean,
        actionSlotCount: Int,
        action: Function0<*>,
        callback: Function1<*, *>,
        debugCoolTitle: Int,
        id: Int,
    ) {
        this.id = id
        this.isFullScreen = isFullScreen
        this.actionSlotCount = actionSlotCount
        this.item = action
        this.modifier = callback
        this.debugCoolTitle = debugCoolTitle
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (id) {
            0 -> {
                val state = item as ActionItemCountdownUiState
                val modifier = this.modifier as Modifier
                val composer = obj as Composer
                countdownItem(state, isFullScreen, modifier, actionSlotCount, debugCoolTitle, composer, obj2 as Int)
            }
            1 -> {
                // These casts check only that the values are Function0 and Function1 instances.
                // Parameter and return types are not checked at runtime.
                val action = item as () -> Unit
                val callback = modifier as (Int) -> Unit
                val composer2 = obj as Composer
                delayPickerDialogContent(isFullScreen, actionSlotCount, action, callback, debugCoolTitle, composer2, obj2 as Int)
            }
            else -> {
                val action = item as () -> Unit
                val callback = modifier as (Int) -> Unit
                val composer3 = obj as Composer
                delayPickerDialogContentAlt(isFullScreen, actionSlotCount, action, callback, debugCoolTitle, composer3, obj2 as Int)
            }
        }
    }
}
