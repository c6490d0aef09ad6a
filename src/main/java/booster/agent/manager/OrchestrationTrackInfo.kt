/*
 * Read-only track duration in milliseconds, id and type, with a Builder subinterface that makes
 * each property mutable.
 */
package booster.agent.manager

public sealed interface OrchestrationTrackInfo {
  public val durationMs: ULong

  public val trackId: String

  public val trackType: AgentTrackType

  public sealed interface Builder : OrchestrationTrackInfo {
    public override var durationMs: ULong

    public override var trackId: String

    public override var trackType: AgentTrackType
  }

  public companion object {
  }
}
