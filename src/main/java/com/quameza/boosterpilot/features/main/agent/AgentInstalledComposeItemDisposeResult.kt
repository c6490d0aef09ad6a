/*
 * Cleanup returned from a DisposableEffect. When the effect leaves composition or restarts, it
 * unregisters the reveal anchor by passing the agent's id, so the registration does not outlive
 * the item.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.DisposableEffectResult
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

internal class AgentInstalledComposeItemDisposeResult(
    private val onRevealAnchorUnregistered: Function1<Any, Unit>,
    private val agent: AppAgent,
) : DisposableEffectResult {
    override fun dispose() {
        onRevealAnchorUnregistered(agent.id)
    }
}
