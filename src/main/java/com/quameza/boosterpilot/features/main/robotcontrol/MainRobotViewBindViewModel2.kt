/*
 * Sends the control view the latest agent UI components paired with agent view data, collecting
 * only while the owner is started.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine

internal suspend fun MainRobotView.bindAgentViews(lifecycleOwner: LifecycleOwner,
                                                  agentViewModel: AgentViewModel) {
	lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
		// combine waits until both flows have emitted, then pairs the newest values whenever
		// either changes.
		agentViewModel.agentUiComponents.combine(agentViewModel.agentViewData) { a, b -> a to b }.collect {
		controlView.onAgentActionChanged(it) }
		}
	}
