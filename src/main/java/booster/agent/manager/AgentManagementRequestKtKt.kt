/*
 * Inline entry points that run a DSL block against a request builder and return the built message.
 */
package booster.agent.manager

public inline fun BoosterAgentApi.AgentManagementRequest.copy(
    block: AgentManagementRequestKt.Dsl.() -> Unit
): BoosterAgentApi.AgentManagementRequest {
    // Starting from toBuilder keeps each field of the receiver unless block changes it, and the
    // receiver itself is left as it was.
    val builder = toBuilder()
    val dsl = AgentManagementRequestKt.Dsl._create(builder)
    return dsl.apply(block)._build()
}

public inline fun _initializeagentManagementRequest(
    block: AgentManagementRequestKt.Dsl.() -> Unit
): BoosterAgentApi.AgentManagementRequest {
    // A new builder starts with every field at its default.
    val builder = BoosterAgentApi.AgentManagementRequest.newBuilder()
    val dsl = AgentManagementRequestKt.Dsl._create(builder)
    return dsl.apply(block)._build()
}
