package booster.agent.manager

/**
 * Reports presence separately, because reading orch alone cannot tell unset from set.
 */
public interface OrchDuplicateResponsePresence {

  /**
   * Whether the field `orch` is set.
   */
  public val hasOrch: Boolean
}
