/*
 * Read-only view that reports whether orch is set on OrchCreateResponse.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface OrchCreateResponsePresence {
    public val hasOrch: kotlin.Boolean
}
