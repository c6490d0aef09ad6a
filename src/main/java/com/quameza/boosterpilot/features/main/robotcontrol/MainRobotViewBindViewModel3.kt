/*
 * Pushes the agent's action loading state to the control view while the owner is started; the call
 * suspends until the lifecycle is destroyed.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.quameza.boosterpilot.ui.component.maincontrol.ActionItemLoadingUiState

internal suspend fun MainRobotView.bindActionLoading(lifecycleOwner: LifecycleOwner,
                                                     agentViewModel: AgentViewModel) {
	lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
		// Only the map's keys are passed on, copied by toSet into a new set, so later changes to
		// the source map do not reach it.
		agentViewModel.actionLoadingUiState.collect { controlView.setActionLoadingState(ActionItemLoadingUiState(it.keys.toSet())) } } }
