/*
 * Builds a new InstallAgentWithHashResponse from scratch: a fresh newBuilder() is wrapped in the
 * Dsl, the block sets fields on it, and _build returns the message.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeinstallAgentWithHashResponse")
@kotlin.jvm.JvmSynthetic
public inline fun installAgentWithHashResponse(block: InstallAgentWithHashResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse =
    InstallAgentWithHashResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse.newBuilder()).apply { block() }._build()
