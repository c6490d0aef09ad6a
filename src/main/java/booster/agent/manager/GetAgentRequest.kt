package booster.agent.manager

/**
 * Protobuf type {@code booster.agent.manager.GetAgentRequest}
 */
public sealed interface GetAgentRequest {
  /**
   * 
   * @return The id of the agent to get.
   */
  public val id: kotlin.String

  /**
   * Mutable view of the same fields; id can be reassigned.
   */
  public sealed interface Builder : booster.agent.manager.GetAgentRequest {
    /**
     * 
     * @return The id of the agent to get.
     */
    public override var id: kotlin.String
  }

  /**
   * Empty companion, so extensions can be declared on GetAgentRequest.Companion.
   */
  public companion object
}
