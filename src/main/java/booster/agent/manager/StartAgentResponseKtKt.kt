/*
 * Gives Kotlin entry points that run a DSL block over a builder and then build the message.
 */
package booster.agent.manager

@JvmName("_initializestartAgentResponse")
public inline fun startAgentResponse(block: StartAgentResponseKt.Dsl.() -> Unit): BoosterAgentManager.StartAgentResponse {
    val builder = BoosterAgentManager.StartAgentResponse.newBuilder()
    val dsl = StartAgentResponseKt.Dsl._create(builder)
    dsl.block()
    return dsl._build()
}

public inline fun BoosterAgentManager.StartAgentResponse.copy(block: StartAgentResponseKt.Dsl.() -> Unit): BoosterAgentManager.StartAgentResponse {
    // Starting from toBuilder keeps the current values, so the block changes only what it sets.
    val builder = this.toBuilder()
    val dsl = StartAgentResponseKt.Dsl._create(builder)
    dsl.block()
    return dsl._build()
}
