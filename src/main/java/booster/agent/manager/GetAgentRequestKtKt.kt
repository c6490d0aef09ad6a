package booster.agent.manager

/**
 * Builds a new [BoosterAgentManager.GetAgentRequest], applying [block] to a [GetAgentRequestKt.Dsl] over a fresh builder.
 */
@kotlin.jvm.JvmName("_initializegetAgentRequest")
public inline fun getAgentRequest(block: GetAgentRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetAgentRequest =
  GetAgentRequestKt.Dsl._create(BoosterAgentManager.GetAgentRequest.newBuilder()).apply { block() }._build()
/**
 * Builds a copy of this [BoosterAgentManager.GetAgentRequest], applying [block] to a [GetAgentRequestKt.Dsl]
 * over a builder initialized from this message.
 */
public inline fun BoosterAgentManager.GetAgentRequest.copy(block: GetAgentRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetAgentRequest =
  GetAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
