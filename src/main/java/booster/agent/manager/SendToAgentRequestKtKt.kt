/*
 * Entry points for the SendToAgentRequest DSL, building either from a new builder or from
 * toBuilder of an existing message.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializesendToAgentRequest")
public  inline fun sendToAgentRequest(block: SendToAgentRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SendToAgentRequest =
  SendToAgentRequestKt.Dsl.`_create`(BoosterAgentManager.SendToAgentRequest.newBuilder()).apply { block() }.`_build`()
public fun BoosterAgentManager.SendToAgentRequest.copy(block: SendToAgentRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SendToAgentRequest
  = SendToAgentRequestKt.Dsl.`_create`(toBuilder()).apply { block() }.`_build`()
public fun BoosterAgentManager.SendToAgentRequestOrBuilder.getAgentReqOrNull(): BoosterAgentApi.AgentUiRequest? {
  // Returns null instead of the unset value, so callers can tell absence apart from a present
  // agentReq.
  return if (hasAgentReq()) getAgentReq() else null
}
