/*
 * Describes an agent request: two nullable API levels, a language string, and a body holding one
 * of three wrapped request types. Builder redeclares every property as var so each one can be
 * written.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public sealed interface AgentRequest {
    public val agentManagerApiLevel: Int?
    public val appApiLevel: Int?
    public val language: String
    // Null means no body variant has been chosen.
    public val body: AgentRequest.Body?

    // The request's payload, exactly one of the variants below.
    public sealed interface Body {
        // Each variant is an inline value class, so a when over Body can tell the three request
        // kinds apart by type.
        @JvmInline
        public value class OrchestrationOperation(public val value: AgentOrchestrationRequest): Body

        @JvmInline
        public value class SendToAgent(public val value: AgentUiRequest): Body

        @JvmInline
        public value class AgentManagement(public val value: AgentManagementRequest): Body
    }

    public interface Builder : AgentRequest {
        override var agentManagerApiLevel: Int?
        override var appApiLevel: Int?
        override var language: String
        override var body: AgentRequest.Body?
    }

    public companion object

}
