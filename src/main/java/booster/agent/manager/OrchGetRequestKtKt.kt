/*
 * Entry points for the OrchGetRequestKt DSL. orchGetRequest runs the block on a fresh builder.
 */
@file:JvmName("OrchGetRequestKtKt")

package booster.agent.manager

@JvmName("_initializeorchGetRequest")
public inline fun orchGetRequest(
  block: OrchGetRequestKt.Dsl.() -> Unit,
): BoosterAgentApi.OrchGetRequest {
  return BoosterAgentApi.OrchGetRequest.newBuilder().run {
    OrchGetRequestKt.Dsl._create(this).apply { block() }._build()
  }
}

public inline fun BoosterAgentApi.OrchGetRequest.copy(
  block: OrchGetRequestKt.Dsl.() -> Unit,
): BoosterAgentApi.OrchGetRequest {
  // Starting from toBuilder() keeps every field the block leaves untouched at its current value.
  return this.toBuilder().run {
    OrchGetRequestKt.Dsl._create(this).apply { block() }._build()
  }
}
