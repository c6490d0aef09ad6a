/*
 * Provides the entry points for the DSL. orchSetIconResponse starts from a new builder, and copy
 * starts from toBuilder of an existing message. Both run block and then build, and orchOrNull
 * returns null when hasOrch is false.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchSetIconResponse")
public inline fun orchSetIconResponse(block: OrchSetIconResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetIconResponse =
  OrchSetIconResponseKt.Dsl._create(BoosterAgentApi.OrchSetIconResponse.newBuilder()).apply { block() }._build()
public inline fun BoosterAgentApi.OrchSetIconResponse.copy(block: OrchSetIconResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchSetIconResponse =
  OrchSetIconResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val BoosterAgentApi.OrchSetIconResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
  get() = if (hasOrch()) getOrch() else null
