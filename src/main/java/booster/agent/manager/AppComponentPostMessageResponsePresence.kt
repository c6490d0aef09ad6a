/*
 * Read-only view of which optional response fields have been set.
 */
package booster.agent.manager

public interface AppComponentPostMessageResponsePresence {
  public val hasResult: Boolean

  public val hasWebviewSuccess: Boolean


}
