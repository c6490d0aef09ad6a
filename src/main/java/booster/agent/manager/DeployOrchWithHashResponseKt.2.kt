package booster.agent.manager

/**
 * Kotlin DSL builders for [BoosterAgentManager.DeployOrchWithHashResponse].
 * Use for creating or copying instances with concise syntax.
 */
@kotlin.jvm.JvmSynthetic
fun _initializedeployOrchWithHashResponse(block: DeployOrchWithHashResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.DeployOrchWithHashResponse {
    val builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder = BoosterAgentManager.DeployOrchWithHashResponse.newBuilder()
    val dsl: DeployOrchWithHashResponseKt.Dsl = DeployOrchWithHashResponseKt.Dsl._create(builder)
    // block runs before build, so every field it sets ends up in the returned message.
    block(dsl)
    return dsl._build()
}

/**
 * Copies this message, then applies [block] via the DSL.
 */
@kotlin.jvm.JvmSynthetic
fun BoosterAgentManager.DeployOrchWithHashResponse.copy(block: DeployOrchWithHashResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.DeployOrchWithHashResponse {
    // toBuilder starts from this message's fields, so block only overrides what it touches and the
    // receiver stays unchanged.
    val builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder = this.toBuilder()
    val dsl = DeployOrchWithHashResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
