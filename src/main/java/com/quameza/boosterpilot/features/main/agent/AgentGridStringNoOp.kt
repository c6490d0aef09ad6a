/*
 * Singleton string callback that does nothing, for use where a listener is required.
 */
package com.quameza.boosterpilot.features.main.agent

internal object AgentGridStringNoOp : Function1<String, Unit> {
    override fun invoke(string: String) {
    }
}
