/*
 * Index-to-key adapter that applies key to items[index], so index must lie within items.
 */
package com.quameza.boosterpilot.features.main.agent

class AgentGridKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
