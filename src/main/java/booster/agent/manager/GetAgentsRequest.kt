/*
 * Sealed message interface with a Builder subtype, so implementations must share this package and
 * module.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public sealed interface GetAgentsRequest {
    public companion object;

    public sealed interface Builder : GetAgentsRequest
}
