/*
 * Read-only view of whether orch is set; the internal message's _presence implements it.
 */
package booster.agent.manager

public interface OrchSetShortcutResponsePresence {
  public val hasOrch: Boolean
}
