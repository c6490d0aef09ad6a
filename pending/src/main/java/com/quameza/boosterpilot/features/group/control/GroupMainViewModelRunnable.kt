package com.quameza.boosterpilot.features.group.control

import androidx.lifecycle.ViewModel

// Runs one of two view model callbacks, chosen by classId.
class GroupMainViewModelRunnable(
    private val target: ViewModel,
    private val classId: Int
) : Runnable {
    override fun run() {
        // classId 0 requires a GroupMainViewModel target; any other value casts to
        // GroupAgentViewModel, throwing ClassCastException on mismatch.
        if (classId == 0) (target as GroupMainViewModel).r8Lambda0()
        else GroupAgentViewModelInitWebSocket1.r8Lambda0(target as GroupAgentViewModel)
    }
}
