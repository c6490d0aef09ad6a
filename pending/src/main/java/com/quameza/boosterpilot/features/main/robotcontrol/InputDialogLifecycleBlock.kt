/*
 * Runs the show-input collection only while the lifecycle owner is at least STARTED.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class InputDialogLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val agentViewModel: AgentViewModel,
    private val view: MainRobotView,
) {
    suspend fun run() {
        // Collection is cancelled when the lifecycle drops below STARTED and restarted on return,
        // and run suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InputDialogCollectBlock(agentViewModel, view).run()
        }
    }
}
