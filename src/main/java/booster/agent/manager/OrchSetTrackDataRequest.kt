/*
 * Declares the message's shape as an interface: orchId and trackType may be null, while trackId
 * and content may not. Builder re-declares each one as a var.
 */
package booster.agent.manager

public interface OrchSetTrackDataRequest {
  public val orchId: String?

  public val trackType: booster.agent.manager.AgentTrackType?

  public val trackId: String

  public val content: OrchestrationTrackContent

  public interface Builder : OrchSetTrackDataRequest {
    override var orchId: String?

    override var trackType: booster.agent.manager.AgentTrackType?

    override var trackId: String

    override var content: OrchestrationTrackContent
  }

  public companion object
}
