/*
 * Three mutually exclusive decoration cases; only Selected carries data, a flag for showing
 * executing progress.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

sealed class ActionCenterDecorationState {
    data class Selected(
        val showExecutingProgress: Boolean,
    ) : ActionCenterDecorationState()

    data object Loading : ActionCenterDecorationState()

    data object None : ActionCenterDecorationState()
}
