@file:JvmMultifileClass
@file:JvmName("StopAgentResponseKtKt")

package booster.agent.manager

/**
 * Response from attempting to stop an agent.
 *
 * Protobuf type `booster.agent.manager.StopAgentResponse`
 */
@kotlin.jvm.JvmName("_initializestopAgentResponse")
public inline fun stopAgentResponse(block: StopAgentResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.StopAgentResponse =
  StopAgentResponseKt.Dsl._create(BoosterAgentManager.StopAgentResponse.newBuilder()).apply { block() }._build()
