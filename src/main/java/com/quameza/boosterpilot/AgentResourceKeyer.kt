/*
 * Coil memory-cache entries use the same key string that the fetcher uses on disk.
 */
package com.quameza.boosterpilot

import coil3.key.Keyer
import coil3.request.Options

internal class AgentResourceKeyer : Keyer<AgentResource> {
    override fun key(data: AgentResource, options: Options): String = data.toString()
}
