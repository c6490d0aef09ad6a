/*
 * Wraps a zero-argument callback whose two captured values are cast according to classId and
 * passed to the matching handler.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState
import com.quameza.kmp.dependency.TrackService

// Dispatches to one of several callbacks selected by classId.
internal class AgentManagerComposeScreenLambda21(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : Function0<Unit> {
    override fun invoke(): Unit {
        return when (classId) {
            0 -> onAgentGridPopupMenuDismiss(first as AgentGridPopupMenuState, second as MutableState<*>)
            1 -> confirmAgentInstall(first as AgentManagerActivityCompose, second as AgentInstallConfirmData)
            // The view model is read from second and the state from first, which is how the
            // constructor below stores them.
            2 -> handleAgentGridPopupMenu(second as AgentManagerViewModel, first as AgentGridPopupMenuState)
            3 -> trackAndInvoke(first as Function0<*>, second as TrackService)
            else -> onAgentShortcutPickerDismiss(first as Function1<*, *>, second as Function0<*>)
        }
    }

    /**
     * The only typed constructor; it fixes classId 2, so every other branch needs the primary
     * constructor.
     */
    constructor(model: AgentManagerViewModel?, state: AgentGridPopupMenuState?) : this(classId = 2, first = state, second = model)
}
