/*
 * Kotlin entry points for building OrchDuplicateRequest messages. They either start from a new
 * builder or copy an existing message, then run the caller's block on the DSL wrapper, and finally
 * build the result.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchDuplicateRequest")
@kotlin.jvm.JvmSynthetic
public inline fun orchDuplicateRequest(block: booster.agent.manager.OrchDuplicateRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest {
  // The new builder starts with every field unset, so only the fields assigned in the block appear
  // in the result.
  val builder = booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest.newBuilder()
  val dsl = booster.agent.manager.OrchDuplicateRequestKt.Dsl._create(builder)
  return dsl.apply(block)._build()
}

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest.copy(block: booster.agent.manager.OrchDuplicateRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchDuplicateRequest {
  // Seeding from toBuilder keeps the existing orchId unless the block changes or clears it. The
  // original message is left untouched.
  val builder = this.toBuilder()
  val dsl = booster.agent.manager.OrchDuplicateRequestKt.Dsl._create(builder)
  return dsl.apply(block)._build()
}
