/*
 * Top-level entry points that create a Dsl, run the caller's block on it and build the result.
 */
@file:JvmName("InstallAgentWithHashRequestKtKt")

package booster.agent.manager

/**
 * Starts from an empty newBuilder, so any field the block leaves unset keeps the builder's
 * default.
 */
@kotlin.jvm.JvmName("-initializeinstallAgentWithHashRequest")
public inline fun installAgentWithHashRequest(block: booster.agent.manager.InstallAgentWithHashRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest =
    booster.agent.manager.InstallAgentWithHashRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so any field not set in the block keeps the receiver's value.
 */
public inline fun booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest.copy(block: booster.agent.manager.InstallAgentWithHashRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest =
    booster.agent.manager.InstallAgentWithHashRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
