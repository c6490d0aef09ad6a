/*
 * Entry points for the Dsl: one builds a new request and one edits a copy of an existing one, and
 * both end in _build.
 */
package booster.agent.manager

@JvmSynthetic
@kotlin.jvm.JvmName("_initializeagentInstallFromStoreRequest")
public inline fun agentInstallFromStoreRequest(block: AgentInstallFromStoreRequestKt.Dsl.() -> Unit):
        BoosterAgentManager.AgentInstallFromStoreRequest {
    // Starts from a fresh builder, so fields that block does not set keep the builder's defaults.
    val builder = BoosterAgentManager.AgentInstallFromStoreRequest.newBuilder()
    val dsl = AgentInstallFromStoreRequestKt.Dsl._create(builder)
    dsl.block()
    return dsl._build()
}

public inline fun BoosterAgentManager.AgentInstallFromStoreRequest.copy(block:
        AgentInstallFromStoreRequestKt.Dsl.() -> Unit): BoosterAgentManager.AgentInstallFromStoreRequest {
    // toBuilder starts from this message's values, so block only overrides the fields it sets.
    val builder = this.toBuilder()
    val dsl = AgentInstallFromStoreRequestKt.Dsl._create(builder)
    dsl.block()
    return dsl._build()
}
