/*
 * Forwards every lifecycle event it observes to onOrchLifecycleEvent, together with a fixed key
 * and the OrchManagerViewModel, so that handler sees which owner and event fired.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quameza.boosterpilot.features.orchestration.manager.OrchManagerViewModel

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda51 : LifecycleEventObserver {
    val key: String
    val orchManagerViewModel: OrchManagerViewModel

    constructor(orchManagerViewModel: OrchManagerViewModel, key: String) {
        this.key = key
        this.orchManagerViewModel = orchManagerViewModel
    }

    /**
     * Called on each lifecycle transition of the owner it is registered with; the key and view
     * model stay the same for every call.
     */
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        onOrchLifecycleEvent(this.key, this.orchManagerViewModel, lifecycleOwner, event)
    }
}
