/*
 * Entry points for the OrchGetResponseKt DSL. orchGetResponse starts from a fresh builder, while
 * copy starts from toBuilder(), so fields the block leaves untouched keep their values.
 */
@file:JvmName("OrchGetResponseKtKt")

package booster.agent.manager

@JvmName("_initializeorchGetResponse")
public inline fun orchGetResponse(
  block: OrchGetResponseKt.Dsl.() -> Unit,
): BoosterAgentApi.OrchGetResponse {
  return BoosterAgentApi.OrchGetResponse.newBuilder().run {
    OrchGetResponseKt.Dsl._create(this).apply { block() }._build()
  }
}

public inline fun BoosterAgentApi.OrchGetResponse.copy(
  block: OrchGetResponseKt.Dsl.() -> Unit,
): BoosterAgentApi.OrchGetResponse {
  return this.toBuilder().run {
    OrchGetResponseKt.Dsl._create(this).apply { block() }._build()
  }
}

/**
 * Returns null when hasOrch() is false, so callers can tell an absent orch apart from a present
 * one.
 */
public val BoosterAgentApi.OrchGetResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
  get() = if (this.hasOrch()) this.getOrch() else null
