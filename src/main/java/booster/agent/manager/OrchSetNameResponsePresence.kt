/*
 * Offers a read-only view of whether the optional orch field has been set.
 */
package booster.agent.manager

public interface OrchSetNameResponsePresence {
  public val hasOrch: kotlin.Boolean
}
