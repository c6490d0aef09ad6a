/*
 * Adds builder-block entry points. copy starts from toBuilder() of an existing message, so the
 * original is left unchanged, while orchDuplicateResponse starts from an empty builder; both run
 * block on a Dsl and then build.
 */
package booster.agent.manager

public inline fun BoosterAgentApi.OrchDuplicateResponse.copy(block: OrchDuplicateResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchDuplicateResponse =
  OrchDuplicateResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmName("_initializeorchDuplicateResponse")
public inline fun orchDuplicateResponse(block: OrchDuplicateResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchDuplicateResponse =
  OrchDuplicateResponseKt.Dsl._create(BoosterAgentApi.OrchDuplicateResponse.newBuilder()).apply { block()
      }._build()

/**
 * Returns null when orch is unset, instead of the default instance the plain getter yields.
 */
public val BoosterAgentApi.OrchDuplicateResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
  get() = if (hasOrch()) orch else null
