package booster.agent.manager

/** Defines fields of [AgentRequest] only related to presence of the request fields. */
interface AgentRequestPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    /**
     * Each flag says whether that API level was set at all.
     */
    val hasAgentManagerApiLevel: Boolean
    val hasAppApiLevel: Boolean
}
