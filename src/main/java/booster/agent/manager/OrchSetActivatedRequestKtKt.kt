/*
 * Entry points for the builder DSL. orchSetActivatedRequest starts from a new builder and copy
 * starts from toBuilder(). Both run block on a Dsl wrapper and then build.
 */
@file:JvmName("OrchSetActivatedRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeorchSetActivatedRequest")
public inline fun orchSetActivatedRequest(block: OrchSetActivatedRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest =
  OrchSetActivatedRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest.newBuilder()).apply { block() }._build()

/**
 * Edits go to a builder, so the receiver itself is left unchanged.
 */
public inline fun booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest.copy(block: booster.agent.manager.OrchSetActivatedRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchSetActivatedRequest =
  booster.agent.manager.OrchSetActivatedRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
