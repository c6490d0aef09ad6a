/*
 * Defines a read-only view with three nullable fields, and a Builder that makes the same fields
 * writable.
 */
package booster.agent.manager

public interface TeachingStartRequest {
    public val agentId: String?

    public val trackType: AgentTrackType?

    public val publishSpan: UInt?

    public interface Builder : TeachingStartRequest {
        public override var agentId: String?

        public override var trackType: AgentTrackType?

        public override var publishSpan: UInt?
    }

    public companion object
}
