/*
 * Gives Kotlin callers a block-style way to make the request: the factory starts from an empty
 * newBuilder, while copy starts from toBuilder of an existing message, so the receiver stays
 * unchanged.
 */
@file:JvmName("GetAgentRuntimeCapabilitiesRequestKtKt")

package booster.agent.manager

/**
 * A JVM name starting with a dash is not a valid Java identifier, so Java code cannot call this
 * function directly.
 */
@kotlin.jvm.JvmName("-initializegetAgentRuntimeCapabilitiesRequest")
public inline fun getAgentRuntimeCapabilitiesRequest(block: booster.agent.manager.GetAgentRuntimeCapabilitiesRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest =
    GetAgentRuntimeCapabilitiesRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest.newBuilder()).apply { block() }._build()

public inline fun booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest.copy(block: booster.agent.manager.GetAgentRuntimeCapabilitiesRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest =
    GetAgentRuntimeCapabilitiesRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
