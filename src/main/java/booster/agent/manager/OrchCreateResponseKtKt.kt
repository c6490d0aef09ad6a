/*
 * Builds a new OrchCreateResponse by running the DSL block on an empty builder.
 */
package booster.agent.manager

@JvmName("_initializeorchCreateResponse")
public inline fun orchCreateResponse(block: OrchCreateResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchCreateResponse = OrchCreateResponseKt.Dsl._create(BoosterAgentApi.OrchCreateResponse.newBuilder()).apply { block() }._build()
