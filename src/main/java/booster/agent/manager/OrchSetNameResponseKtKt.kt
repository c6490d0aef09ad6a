/*
 * Provides top-level entry points for the DSL. orchSetNameResponse starts from a new builder, and
 * copy starts from toBuilder of an existing message. Both run block exactly once, as their
 * contracts declare, and then build. orchOrNull returns null for an absent orch instead of a
 * default value.
 */
@file:JvmName("OrchSetNameResponseKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchSetNameResponse")
@OptIn(kotlin.contracts.ExperimentalContracts::class)
public inline fun orchSetNameResponse(block: OrchSetNameResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetNameResponse {
  kotlin.contracts.contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val dsl = OrchSetNameResponseKt.Dsl._create(BoosterAgentApi.OrchSetNameResponse.newBuilder())
  block(dsl)
  return dsl._build()
}

@OptIn(kotlin.contracts.ExperimentalContracts::class)
public inline fun BoosterAgentApi.OrchSetNameResponse.copy(block: OrchSetNameResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetNameResponse {
  kotlin.contracts.contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  // Edits go to the builder from toBuilder, so the receiver message stays unchanged.
  val dsl = OrchSetNameResponseKt.Dsl._create(this.toBuilder())
  block(dsl)
  return dsl._build()
}

public inline val BoosterAgentApi.OrchSetNameResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
  get() = if (hasOrch()) getOrch() else null
