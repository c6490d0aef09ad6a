/*
 * Top-level helpers that build an empty tasks request, or copy one, through the request Dsl.
 */
@file:kotlin.jvm.JvmName("AgentInstallFromStoreTasksRequestKtKt")

package booster.agent.manager

/**
 * Constructs a new AgentInstallFromStoreTasksRequest using the given initializer function or a DSL
 * type builder.
 */
@kotlin.jvm.JvmName("_initializeagentInstallFromStoreTasksRequest")
public inline fun agentInstallFromStoreTasksRequest(block: booster.agent.manager.AgentInstallFromStoreTasksRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest =
  booster.agent.manager.AgentInstallFromStoreTasksRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest.newBuilder()).apply { block() }._build()

/**
 * Copies via toBuilder() of the receiver, leaving the receiver unchanged. Because the Dsl exposes
 * no setters, the block cannot change any field.
 */
public inline fun booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest.copy(block: booster.agent.manager.AgentInstallFromStoreTasksRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest =
  booster.agent.manager.AgentInstallFromStoreTasksRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
