/*
 * Provides the DSL entry points. orchSetActivatedResponse starts from an empty builder, while copy
 * starts from toBuilder so unchanged fields carry over. Both run the block and then build.
 * orchOrNull returns null when orch is unset instead of whatever getOrch gives.
 */
@file:JvmName("OrchSetActivatedResponseKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeorchSetActivatedResponse")
public inline fun orchSetActivatedResponse(block: OrchSetActivatedResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchSetActivatedResponse = OrchSetActivatedResponseKt.Dsl._create(BoosterAgentApi.OrchSetActivatedResponse.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentApi.OrchSetActivatedResponse.copy(block: OrchSetActivatedResponseKt.Dsl.() -> Unit): BoosterAgentApi.OrchSetActivatedResponse =
    OrchSetActivatedResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val BoosterAgentApi.OrchSetActivatedResponseOrBuilder.orchOrNull: BoosterAgentApi.OrchestrationInfo?
    get() = if (hasOrch()) getOrch() else null
