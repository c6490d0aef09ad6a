/*
 * Entry points for the OrchGetAllResponse DSL. A new builder, or a toBuilder() copy of an existing
 * message, is wrapped and edited by the block. build() then returns a new message.
 */
@file:JvmName("OrchGetAllResponseKtKt")

package booster.agent.manager

@JvmName("-initializeorchGetAllResponse")
inline fun orchGetAllResponse(block: OrchGetAllResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchGetAllResponse =
  OrchGetAllResponseKt.Dsl._create(BoosterAgentApi.OrchGetAllResponse.newBuilder()).apply { block() }._build()
inline fun BoosterAgentApi.OrchGetAllResponse.copy(block: OrchGetAllResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchGetAllResponse =
  OrchGetAllResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
