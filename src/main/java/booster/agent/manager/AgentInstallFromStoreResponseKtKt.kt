/*
 * Top-level Kotlin entry points for the response DSL. They start a Dsl from a fresh builder or
 * from an existing message, run the caller's block and then build.
 */
@file:JvmName("AgentInstallFromStoreResponseKtKt")

package booster.agent.manager

/**
 * The hyphenated JVM name cannot be written as a Java identifier, so this builder is meant for
 * Kotlin callers.
 */
@kotlin.jvm.JvmName("-initializeagentInstallFromStoreResponse")
public inline fun agentInstallFromStoreResponse(block: booster.agent.manager.AgentInstallFromStoreResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponse =
    booster.agent.manager.AgentInstallFromStoreResponseKt.Dsl._create(BoosterAgentManager.AgentInstallFromStoreResponse.newBuilder()).apply {
        block()
    }._build()

/**
 * The receiver is left unchanged: the block edits a builder from toBuilder(), and a new message is
 * built from it.
 */
public inline fun booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponse.copy(block: booster.agent.manager.AgentInstallFromStoreResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponse =
    booster.agent.manager.AgentInstallFromStoreResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when task is unset, instead of the default instance that getTask would return.
 */
public val booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponseOrBuilder.taskOrNull: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask?
  get() = if (this.hasTask()) this.getTask() else null
