package booster.agent.manager

/**
 * Response message containing the track payload.
 */
public interface OrchGetTrackDataResponse {

    /** Identifier of the requested track. */
    public val trackId: String

    /** Type of the track payload returned. */
    public val trackType: AgentTrackType

    /**
     * Track payload. Its kind is given by trackType.
     */
    public val content: OrchestrationTrackContent

    /**
     * Same fields as the response, made writable.
     */
    public interface Builder : OrchGetTrackDataResponse {
        override var content: OrchestrationTrackContent

        override var trackId: String

        override var trackType: AgentTrackType
    }

    public companion object
}
