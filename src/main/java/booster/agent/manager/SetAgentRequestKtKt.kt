/*
 * Top-level entry points for the DSL. setAgentRequest starts from a new builder, and copy starts
 * from an existing message's builder. Both run block on the DSL and build a fresh message.
 */
@file:kotlin.jvm.JvmName("SetAgentRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializesetAgentRequest")
public inline fun setAgentRequest(block: booster.agent.manager.SetAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SetAgentRequest =
  booster.agent.manager.SetAgentRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SetAgentRequest.newBuilder()).apply { block() }._build()

/**
 * The receiver is not modified, because block edits the builder returned by toBuilder.
 */
public inline fun booster.agent.manager.BoosterAgentManager.SetAgentRequest.copy(block: booster.agent.manager.SetAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SetAgentRequest =
  booster.agent.manager.SetAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
