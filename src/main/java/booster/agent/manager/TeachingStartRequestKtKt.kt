/*
 * Runs a DSL block against a builder and builds the result. teachingStartRequest starts from a new
 * builder; copy starts from toBuilder, so the original message stays unchanged.
 */
@file:JvmName("TeachingStartRequestKtKt")

package booster.agent.manager

@JvmName("_initializeteachingStartRequest")
public inline fun teachingStartRequest(block: TeachingStartRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.TeachingStartRequest =
  TeachingStartRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.TeachingStartRequest.newBuilder()).apply { block() }._build()

public inline fun booster.agent.manager.BoosterAgentApi.TeachingStartRequest.copy(block: TeachingStartRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.TeachingStartRequest =
  TeachingStartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
