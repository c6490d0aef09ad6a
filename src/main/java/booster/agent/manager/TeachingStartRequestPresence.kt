/*
 * Read-only flags reporting which TeachingStartRequest fields are set.
 */
package booster.agent.manager

interface TeachingStartRequestPresence {
  public val hasAgentId: Boolean

  public val hasTrackType: Boolean

  public val hasPublishSpan: Boolean
}
