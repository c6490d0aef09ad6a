/*
 * getAgentsResponse starts from an empty builder, while copy starts from the receiver's toBuilder,
 * so fields the block leaves alone keep their values. Both run the block on a Dsl and then build.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetAgentsResponse")
public inline fun getAgentsResponse(block: GetAgentsResponseKt.Dsl.() -> kotlin.Unit):
    BoosterAgentManager.GetAgentsResponse =
  GetAgentsResponseKt.Dsl._create(BoosterAgentManager.GetAgentsResponse.newBuilder()).apply {
    block()
  }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.GetAgentsResponse.copy(block: GetAgentsResponseKt.Dsl.() ->
    kotlin.Unit): BoosterAgentManager.GetAgentsResponse =
  GetAgentsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
