package booster.agent.manager

/**
 * Response from attempting to stop an agent.
 *
 * Protobuf type `booster.agent.manager.StopAgentResponse`
 */
public interface StopAgentResponse {
  public val justStopped: kotlin.Boolean

  /**
   * Internal mutable view that turns justStopped into a settable property while still satisfying
   * the read-only interface.
   */
  @kotlinx.rpc.internal.InternalRpcApi public interface Builder: StopAgentResponse {
    override var justStopped: kotlin.Boolean
  }

  public companion object
}
