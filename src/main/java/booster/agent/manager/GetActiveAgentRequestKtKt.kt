/*
 * Kotlin DSL entry points for the protobuf-java GetActiveAgentRequest: each wraps a Dsl around a
 * builder (a fresh one for the factory, this message's toBuilder() for copy), runs the caller's
 * block on it, and builds the result.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetActiveAgentRequest")
public inline fun getActiveAgentRequest(block: booster.agent.manager.GetActiveAgentRequestKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentManager.GetActiveAgentRequest =
        booster.agent.manager.GetActiveAgentRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.GetActiveAgentRequest.newBuilder()).apply { block() }._build()
public inline fun booster.agent.manager.BoosterAgentManager.GetActiveAgentRequest.copy(block: booster.agent.manager.GetActiveAgentRequestKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentManager.GetActiveAgentRequest =
        booster.agent.manager.GetActiveAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
