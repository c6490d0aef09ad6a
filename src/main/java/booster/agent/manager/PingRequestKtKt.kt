/*
 * pingRequest starts from an empty builder and copy starts from toBuilder(). Both run the block on
 * a Dsl that has no settable fields, then build.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializepingRequest")
public inline fun pingRequest(block: booster.agent.manager.PingRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.PingRequest =
  booster.agent.manager.PingRequestKt.Dsl._create(BoosterAgentManager.PingRequest.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentManager.PingRequest.copy(block: booster.agent.manager.PingRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.PingRequest =
  booster.agent.manager.PingRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
