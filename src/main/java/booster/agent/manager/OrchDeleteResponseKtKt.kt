/*
 * Provides Kotlin builder functions for OrchDeleteResponse. Each one gets a Java builder, either
 * new or seeded from an existing message, wraps it in the DSL, runs the caller's block on it, and
 * then builds an immutable message.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchDeleteResponse")
@kotlin.jvm.JvmSynthetic
public inline fun orchDeleteResponse(block: booster.agent.manager.OrchDeleteResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchDeleteResponse {
  val builder = booster.agent.manager.BoosterAgentApi.OrchDeleteResponse.newBuilder()
  val dsl = booster.agent.manager.OrchDeleteResponseKt.Dsl._create(builder)
  return dsl.apply(block)._build()
}

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentApi.OrchDeleteResponse.copy(block: booster.agent.manager.OrchDeleteResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchDeleteResponse {
  // Starting from toBuilder keeps the fields already set on the receiver. The receiver itself is
  // left unchanged, and the block only modifies the builder's copy.
  val builder = this.toBuilder()
  val dsl = booster.agent.manager.OrchDeleteResponseKt.Dsl._create(builder)
  return dsl.apply(block)._build()
}
