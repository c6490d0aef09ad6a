/*
 * Gives two inline entry points into the DSL. Both run the caller's block on a Dsl and build the
 * result. One starts from an empty builder, and the other starts from a builder seeded with an
 * existing message.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeagentInstallFromStoreTasksResponse")
@kotlin.jvm.JvmSynthetic
public inline fun agentInstallFromStoreTasksResponse(block: booster.agent.manager.AgentInstallFromStoreTasksResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse =
    booster.agent.manager.AgentInstallFromStoreTasksResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse.newBuilder()).apply { block() }._build()
/**
 * A new message is built from a builder seeded by toBuilder(), so the receiver stays unchanged and
 * the fields that block does not touch keep their values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse.copy(block: booster.agent.manager.AgentInstallFromStoreTasksResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksResponse =
    booster.agent.manager.AgentInstallFromStoreTasksResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
