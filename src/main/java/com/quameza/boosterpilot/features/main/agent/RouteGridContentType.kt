/*
 * Turns a per-item contentType function into an index-based one by looking up the item in items.
 */
package com.quameza.boosterpilot.features.main.agent

class RouteGridContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
