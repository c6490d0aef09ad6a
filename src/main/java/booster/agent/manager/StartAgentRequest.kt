/*
 * Declares the read-only view of an agent start request, with a string id and a debug flag. The
 * sealed Builder subtype redeclares both as var so that the same object can be filled in.
 */
package booster.agent.manager

/**
 * ```
 * // Requests message to start an agent
 * ```
 *
 * Protobuf type `booster.agent.manager.StartAgentRequest`
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public sealed interface StartAgentRequest {
    public val id: kotlin.String

    public val debug: kotlin.Boolean

    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public sealed interface Builder: booster.agent.manager.StartAgentRequest {
        public override var id: kotlin.String

        public override var debug: kotlin.Boolean
    }

    public companion object
}
