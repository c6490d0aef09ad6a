package booster.agent.manager

/**
 * Public properties to query field presence.
 */
interface OrchestrationOperationRequestPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    /**
     * True only when agentReq was set, which its getter cannot show.
     */
    val hasAgentReq: Boolean
}
