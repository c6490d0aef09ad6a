@file:JvmMultifileClass
@file:JvmName("StopAgentRequestKtKt")

package booster.agent.manager

/**
 * Request to stop an agent.
 *
 * Protobuf type `booster.agent.manager.StopAgentRequest`
 */
@kotlin.jvm.JvmName("_initializestopAgentRequest")
public inline fun stopAgentRequest(block: StopAgentRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.StopAgentRequest =
  StopAgentRequestKt.Dsl._create(BoosterAgentManager.StopAgentRequest.newBuilder()).apply { block() }._build()
