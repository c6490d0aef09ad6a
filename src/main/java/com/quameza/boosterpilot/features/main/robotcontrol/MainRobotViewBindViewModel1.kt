/*
 * Copies each needUpgrade value onto the main view model's needUpdate while the owner is started,
 * restarting collection on each return to started.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainRobotView.bindNeedUpgrade(lifecycleOwner: LifecycleOwner,
                                                   agentViewModel: AgentViewModel) {
	lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
		agentViewModel.needUpgrade.collect {
		// While _mainVM is null, emitted values are skipped.
		_mainVM?.needUpdate = it }
	}
}
