/*
 * Top-level entry points that build a new task message, or a changed copy of one, by running a
 * caller block against the task Dsl.
 */
@file:kotlin.jvm.JvmName("AgentInstallFromStoreTaskKtKt")

package booster.agent.manager

/**
 * Constructs a new AgentInstallFromStoreTask using the given initializer function or a DSL type
 * builder.
 */
@kotlin.jvm.JvmName("_initializeagentInstallFromStoreTask")
public inline fun agentInstallFromStoreTask(block: booster.agent.manager.AgentInstallFromStoreTaskKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask =
  booster.agent.manager.AgentInstallFromStoreTaskKt.Dsl._create(booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder() of the receiver, so fields the block leaves alone keep the receiver's
 * values, and the receiver itself is not changed.
 */
public inline fun booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask.copy(block: booster.agent.manager.AgentInstallFromStoreTaskKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask =
  booster.agent.manager.AgentInstallFromStoreTaskKt.Dsl._create(this.toBuilder()).apply { block() }._build()
