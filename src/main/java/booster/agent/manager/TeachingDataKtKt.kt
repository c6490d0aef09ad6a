/*
 * teachingData starts from an empty builder and copy starts from toBuilder, so fields that a copy
 * block does not touch keep their values. Both run the block on a Dsl and then build.
 */
@file:JvmName("TeachingDataKtKt")

package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.TeachingData`
 */
@JvmName("_initializeteachingData")
public inline fun teachingData(block: TeachingDataKt.Dsl.() -> Unit): BoosterAgentEvent.TeachingData =
    TeachingDataKt.Dsl._create(BoosterAgentEvent.TeachingData.newBuilder()).apply(block)._build()

public inline fun BoosterAgentEvent.TeachingData.copy(block: TeachingDataKt.Dsl.() -> Unit): BoosterAgentEvent.TeachingData = TeachingDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of a default value when hasContent is false.
 */
public val BoosterAgentEvent.TeachingDataOrBuilder.contentOrNull: BoosterAgentApi.OrchestrationTrackContent?
    get() = if (this.hasContent()) this.content else null
