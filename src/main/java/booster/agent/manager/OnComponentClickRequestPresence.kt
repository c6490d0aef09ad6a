/*
 * Exposes whether each of two message fields is currently set.
 */
package booster.agent.manager

public interface OnComponentClickRequestPresence  {
  public val hasComponentId: Boolean

  public val hasState: Boolean
}
