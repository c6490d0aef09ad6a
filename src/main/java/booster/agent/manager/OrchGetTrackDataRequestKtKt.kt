/*
 * Two inline entry points for the DSL. One starts from a new builder and the other from
 * this.toBuilder(). Each applies the block and returns the built message, and copy leaves the
 * original message untouched.
 */
@file:kotlin.jvm.JvmName("OrchGetTrackDataRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializeorchGetTrackDataRequest")
public inline fun orchGetTrackDataRequest(block: OrchGetTrackDataRequestKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest =
  OrchGetTrackDataRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest.newBuilder()).apply { block() }._build()

public inline fun booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest.copy(block: OrchGetTrackDataRequestKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest =
  OrchGetTrackDataRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
