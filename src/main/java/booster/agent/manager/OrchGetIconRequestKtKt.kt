/*
 * Offers two inline ways to build a request. One starts from newBuilder(), and the other starts
 * from an existing message's toBuilder(), so fields the block leaves alone keep their values. Both
 * wrap the builder in a Dsl, run the block on it, then build.
 */
@file:JvmName("OrchGetIconRequestKtKt")

package booster.agent.manager

@JvmName("_initializeorchGetIconRequest")
public inline fun OrchGetIconRequest(block: booster.agent.manager.OrchGetIconRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchGetIconRequest =
    booster.agent.manager.OrchGetIconRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.OrchGetIconRequest.newBuilder()).apply { block() }._build()

public inline fun booster.agent.manager.BoosterAgentApi.OrchGetIconRequest.copy(block: booster.agent.manager.OrchGetIconRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OrchGetIconRequest =
    booster.agent.manager.OrchGetIconRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
