/*
 * Read-only view reporting whether orch is set on a response.
 */
package booster.agent.manager

public interface OrchSetTrackDataResponsePresence {
  public val hasOrch: Boolean
}
