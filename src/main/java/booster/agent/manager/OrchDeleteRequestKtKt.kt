/*
 * orchDeleteRequest starts from a fresh builder and copy starts from toBuilder() of an existing
 * message. Both run the block on a Dsl, then build.
 */
package booster.agent.manager

@JvmSynthetic
@JvmName("_initializeorchDeleteRequest")
public inline fun orchDeleteRequest(block: OrchDeleteRequestKt.Dsl.() -> Unit): BoosterAgentApi.OrchDeleteRequest =
    OrchDeleteRequestKt.Dsl._create(BoosterAgentApi.OrchDeleteRequest.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentApi.OrchDeleteRequest.copy(block: OrchDeleteRequestKt.Dsl.() -> Unit): BoosterAgentApi.OrchDeleteRequest =
    OrchDeleteRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
