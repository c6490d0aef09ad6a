/*
 * Flow collector that sets pendingFinishAfterSwitch to true on a true emission and ignores false
 * values, so it never clears the flag itself.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class PendingFinishCollector<T>(
    private val pendingFinishAfterSwitch: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            pendingFinishAfterSwitch.value = true
        }
    }
}
