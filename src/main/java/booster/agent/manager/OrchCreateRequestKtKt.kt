/*
 * Builds BoosterAgentApi.OrchCreateRequest values through the DSL, either from an empty builder or
 * from an existing message.
 */
package booster.agent.manager

public inline fun _initializeorchCreateRequest(block: OrchCreateRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchCreateRequest =
  OrchCreateRequestKt.Dsl._create(BoosterAgentApi.OrchCreateRequest.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so fields not touched in block keep this message's values and a new
 * message is returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentApi.OrchCreateRequest.copy(block: OrchCreateRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.OrchCreateRequest =
  OrchCreateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
