package booster.agent.manager

/**
 * Reports whether each optional field has been explicitly set.
 */
public interface CurrentAgentChangedEventPresence {
  /**
   * Whether the agent field is set.
   */
  public val hasAgent: Boolean
}
