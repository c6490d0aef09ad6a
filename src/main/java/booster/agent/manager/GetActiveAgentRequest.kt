package booster.agent.manager

/**
 * Request to get the active agent.
 */
public interface GetActiveAgentRequest {
  /**
   * Declares no fields, so a builder has nothing to set.
   */
  public interface Builder : GetActiveAgentRequest {
  }

  public companion object {
  }
}
