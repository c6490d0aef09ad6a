/*
 * Collects toast info only while the lifecycle owner is at least STARTED, so no collection happens
 * while it is stopped.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ToastInfoLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val agentViewModel: AgentViewModel,
) {
    suspend fun run() {
        // Relaunches collection on each start and suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ToastInfoCollectBlock(agentViewModel).run()
        }
    }
}
