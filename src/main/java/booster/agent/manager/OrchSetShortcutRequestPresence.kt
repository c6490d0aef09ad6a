/*
 * Read-only view showing which optional request fields are explicitly set.
 */
package booster.agent.manager

public interface OrchSetShortcutRequestPresence {
  public val hasOrchId: Boolean

  public val hasShortcutProvided: Boolean
}
