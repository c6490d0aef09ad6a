package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

/**
 * A type of response of an orchestration operation.
 * Contains getters to access all properties.
 */
public interface OrchestrationOperationResponse {

  public val agentApiLevel: Int

  public val agentResp: AgentOrchestrationResponse

  /**
   * Mutable form of [OrchestrationOperationResponse].
   */
  public interface Builder : OrchestrationOperationResponse {

    public override var agentApiLevel: Int

    public override var agentResp: AgentOrchestrationResponse
  }

  /**
   * This empty companion lets extension functions be declared on the type itself.
   */
  public companion object
}
