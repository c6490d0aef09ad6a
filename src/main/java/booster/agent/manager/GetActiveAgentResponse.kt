package booster.agent.manager

/**
 * Protobuf type {@code booster.agent.manager.GetActiveAgentResponse}
 */
public sealed interface GetActiveAgentResponse {
  /**
   * 
   * @return The agent info of the active agent.
   */
  public val agent: booster.agent.manager.AgentInfo

  /**
   * Protobuf type {@code booster.agent.manager.GetActiveAgentResponse}
   */
  public sealed interface Builder : booster.agent.manager.GetActiveAgentResponse {
    /**
     * 
     * @return The agent info of the active agent.
     */
    public override var agent: booster.agent.manager.AgentInfo
  }

  /**
   * Empty companion, so extensions can be declared on GetActiveAgentResponse.Companion.
   */
  public companion object
}
