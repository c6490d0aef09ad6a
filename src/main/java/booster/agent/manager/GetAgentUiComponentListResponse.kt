/*
 * Sealed message interface whose Builder extends it, so implementations stay confined to this
 * package and module.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public sealed interface GetAgentUiComponentListResponse {
    public companion object;

    public sealed interface Builder : GetAgentUiComponentListResponse
}
