/*
 * Runs one of three actions with the captured enabled flag: toggling it on an AgentViewModel,
 * updating an ExoPlayer's skip-silence setting, or toggling it on a GroupAgentViewModel. Any
 * classId other than 0 or 1 takes the group path.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.`ExoPlayerImpl$$ExternalSyntheticLambda26`
import androidx.room.concurrent.FileLock

import com.quameza.boosterpilot.features.group.control.GroupAgentViewModel

// Shared Runnable; classId selects which captured action runs.
class AgentViewModelExternalSyntheticLambda0(
    @JvmField val target: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val classId: Int,
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> AgentViewModel.handleEnabled(target as AgentViewModel, enabled)
            1 -> {
                val componentListener = (target as FileLock).lockChannel as ExoPlayerImpl.ComponentListener
                val deviceDebugInfo = Util.DEVICE_DEBUG_INFO
                val exoPlayerImpl = componentListener.`this$0`
                // Only a real change is stored and broadcast, so posting the same value again
                // sends no listener event.
                if (exoPlayerImpl.skipSilenceEnabled != enabled) {
                    exoPlayerImpl.skipSilenceEnabled = enabled
                    exoPlayerImpl.listeners.sendEvent(23, `ExoPlayerImpl$$ExternalSyntheticLambda26`(1, enabled))
                }
            }
            else -> GroupAgentViewModel.handleEnabled(target as GroupAgentViewModel, enabled)
        }
    }
}
