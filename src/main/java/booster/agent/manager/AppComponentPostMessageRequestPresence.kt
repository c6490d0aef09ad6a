/*
 * Read-only view of which of the two request fields are set.
 */
package booster.agent.manager

public interface AppComponentPostMessageRequestPresence {
  public val hasComponentId: Boolean

  public val hasMessage: Boolean
}
