package booster.agent.manager

/**
 * Tells which optional fields of an AgentInstallFromStoreResponse are set.
 */
public interface AgentInstallFromStoreResponsePresence {
  /**
   * False when task was never set; reading task then gives its default.
   */
  public val hasTask: kotlin.Boolean
}
