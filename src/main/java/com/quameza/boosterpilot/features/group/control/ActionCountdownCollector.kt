/*
 * Maps each group action countdown state from a flow into the control view's countdown model and
 * pushes it to the activity's control view.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.ui.component.maincontrol.ActionItemCountdownUiState

import kotlinx.coroutines.flow.FlowCollector

class ActionCountdownCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<GroupMainViewModel.GroupActionClickCountdownUiState?> {
    
    override suspend fun emit(value: GroupMainViewModel.GroupActionClickCountdownUiState?) {
        // A null emission maps to null, and that null is still passed to setActionCountdownState.
        val countdownUiState = value?.let {
            ActionItemCountdownUiState(
                it.actionComponentId,
                it.remainingSeconds,
                it.totalSeconds
            )
        }
        
        activity.binding.controlView.setActionCountdownState(countdownUiState)
    }
}
