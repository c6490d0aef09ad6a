/*
 * Builds a new OrchGetAllRequest, or a changed copy of one. A fresh builder or the message's
 * toBuilder() is wrapped in the DSL and the block runs on it. build() then returns a new message,
 * and copy leaves the original as it was.
 */
@file:JvmName("OrchGetAllRequestKtKt")

package booster.agent.manager

@JvmName("-initializeorchGetAllRequest")
inline fun orchGetAllRequest(block: OrchGetAllRequestKt.Dsl.() -> Unit): BoosterAgentApi.OrchGetAllRequest =
  OrchGetAllRequestKt.Dsl._create(BoosterAgentApi.OrchGetAllRequest.newBuilder()).apply { block() }._build()
inline fun BoosterAgentApi.OrchGetAllRequest.copy(block: OrchGetAllRequestKt.Dsl.() -> Unit): BoosterAgentApi.OrchGetAllRequest =
  OrchGetAllRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
