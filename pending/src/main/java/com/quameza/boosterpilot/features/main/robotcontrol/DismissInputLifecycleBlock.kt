/*
 * Runs the dismiss-input collection only while the lifecycle owner is at least STARTED, using
 * repeatOnLifecycle.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DismissInputLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val agentViewModel: AgentViewModel,
    private val view: MainRobotView,
) {
    suspend fun run() {
        // Each return to STARTED builds a fresh collect block, and run suspends until the
        // lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DismissInputCollectBlock(agentViewModel, view).run()
        }
    }
}
