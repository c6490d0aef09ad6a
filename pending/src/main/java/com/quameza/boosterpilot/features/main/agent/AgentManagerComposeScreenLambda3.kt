/*
 * Turns one shared MutableState into a no-argument callback: classId 0 goes to the click handler,
 * 1 to dismiss, and any other value to confirm.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState

internal class AgentManagerComposeScreenLambda3(
    private val state: MutableState<*>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        return when (classId) {
            0 -> onAgentManagerStateClick(state)
            1 -> onAgentManagerStateDismiss(state)
            else -> onAgentManagerStateConfirm(state)
        }
    }
}
