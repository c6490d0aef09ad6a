/*
 * Creates messages through the DSL. copy starts from the existing message's builder, so any field
 * the block leaves alone keeps its value. orchGetIconResponse starts from an empty builder
 * instead.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentApi.OrchGetIconResponse.copy(block: OrchGetIconResponseKt.Dsl.() -> kotlin.Unit):
		BoosterAgentApi.OrchGetIconResponse =
	OrchGetIconResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
@kotlin.jvm.JvmName("_initializeorchGetIconResponse")
@kotlin.jvm.JvmSynthetic
public inline fun orchGetIconResponse(block: OrchGetIconResponseKt.Dsl.() -> kotlin.Unit):
        BoosterAgentApi.OrchGetIconResponse =
	OrchGetIconResponseKt.Dsl._create(BoosterAgentApi.OrchGetIconResponse.newBuilder()).apply { block() }._build()
