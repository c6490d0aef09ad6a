/*
 * Top-level DSL entry points for the BoosterAgentManager.GetAgentsRequest builder type.
 * getAgentsRequest starts from newBuilder(), and copy starts from an existing message's
 * toBuilder(). Both wrap the builder in a Dsl, run the block on it and return _build().
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetAgentsRequest")
public inline fun getAgentsRequest(block: booster.agent.manager.GetAgentsRequestKt.Dsl.() -> kotlin.Unit):
        booster.agent.manager.BoosterAgentManager.GetAgentsRequest = booster.agent.manager
    .GetAgentsRequestKt
    .Dsl
    ._create(booster.agent.manager.BoosterAgentManager.GetAgentsRequest.newBuilder())
    .apply { block() }
    ._build()

public inline fun booster.agent.manager.BoosterAgentManager.GetAgentsRequest.copy(block: booster.agent.manager
.GetAgentsRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentsRequest = booster.agent.manager
            .GetAgentsRequestKt
            .Dsl
            ._create(toBuilder())
            .apply { block() }
            ._build()
