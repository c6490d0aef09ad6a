/*
 * Provides a Kotlin DSL for BoosterAgentManager.DeployOrchWithHashResponse that exposes no
 * settable fields: a Dsl wraps a builder, the caller's block runs against it, and _build returns
 * the message. Two top-level functions start this flow, one from a new builder and one from an
 * existing message's toBuilder.
 */
package booster.agent.manager

public object DeployOrchWithHashResponseKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder
    ) {
        @kotlinx.rpc.internal.utils.InternalRpcApi
        public companion object {
            @kotlinx.rpc.internal.utils.InternalRpcApi
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlinx.rpc.internal.utils.InternalRpcApi
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.DeployOrchWithHashResponse = _builder.build()
    }
}

/**
 * Kotlin DSL builders for [BoosterAgentManager.DeployOrchWithHashResponse].
 * Use for creating or copying instances with concise syntax.
 */
@kotlin.jvm.JvmSynthetic
fun _initializedeployOrchWithHashResponse(block: DeployOrchWithHashResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.DeployOrchWithHashResponse {
    // A new builder, so the result starts without any values carried over from another message.
    val builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder = BoosterAgentManager.DeployOrchWithHashResponse.newBuilder()
    val dsl: DeployOrchWithHashResponseKt.Dsl = DeployOrchWithHashResponseKt.Dsl._create(builder)
    // block runs before _build, so whatever it does through the DSL shows in the returned message.
    block(dsl)
    return dsl._build()
}

/**
 * Copies this message, then applies [block] via the DSL.
 */
@kotlin.jvm.JvmSynthetic
fun BoosterAgentManager.DeployOrchWithHashResponse.copy(block: DeployOrchWithHashResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.DeployOrchWithHashResponse {
    // toBuilder starts from this message's contents, so the copy keeps them unless block changes
    // them.
    val builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder = this.toBuilder()
    val dsl = DeployOrchWithHashResponseKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}
