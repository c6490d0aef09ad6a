/*
 * Provides Kotlin DSL helpers for the Java-style OrchSetShortcutResponse. Both functions run the
 * block on a Dsl wrapper and then call _build: one starts from newBuilder, and copy starts from
 * the message's toBuilder.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchSetShortcutResponse")
public inline fun orchSetShortcutResponse(block: OrchSetShortcutResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchSetShortcutResponse {
  val dsl = BoosterAgentApi.OrchSetShortcutResponse.newBuilder()
    .let { builder -> OrchSetShortcutResponseKt.Dsl._create(builder) }
    .apply { block() }
  return dsl._build()
}

public inline fun BoosterAgentApi.OrchSetShortcutResponse.copy(block: OrchSetShortcutResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchSetShortcutResponse =
  OrchSetShortcutResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of getOrch's value when hasOrch is false.
 */
public val BoosterAgentApi.OrchSetShortcutResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
  get() = if (hasOrch()) getOrch() else null
