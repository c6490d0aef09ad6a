/*
 * Read-only view of a track-data request holding a nullable orchId and trackId; Builder makes both
 * writable.
 */
package booster.agent.manager

public interface OrchGetTrackDataRequest {
  public val orchId: String?

  public val trackId: String?

  public interface Builder : OrchGetTrackDataRequest {
    public override var orchId: String?

    public override var trackId: String?
  }

  public companion object
}
