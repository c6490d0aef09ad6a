/*
 * Provides the block-style entry points for the response: the factory fills a fresh newBuilder
 * through the DSL block, and copy applies the block to toBuilder of an existing message. In both
 * cases the block runs before _build, so every property it sets appears in the result.
 */
@file:JvmName("GetAgentRuntimeCapabilitiesResponseKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializegetAgentRuntimeCapabilitiesResponse")
public inline fun getAgentRuntimeCapabilitiesResponse(block: booster.agent.manager.GetAgentRuntimeCapabilitiesResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse =
    GetAgentRuntimeCapabilitiesResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse.newBuilder()).apply { block() }._build()

/**
 * Fields the block leaves alone keep the receiver's values, including whether the two version
 * fields are present.
 */
public inline fun booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse.copy(block: booster.agent.manager.GetAgentRuntimeCapabilitiesResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse =
    GetAgentRuntimeCapabilitiesResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
