/*
 * Wraps a protobuf-java SkillWatchRequest builder in a Kotlin DSL that exposes no fields. It
 * offers only the _create and _build hooks, which the top-level skillWatchRequest and copy
 * functions call around the caller's block.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.SkillWatchRequest`
 */
public object SkillWatchRequestKt {
    /**
     * Protobuf type `booster.agent.manager.SkillWatchRequest`
     */
    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
    public class Dsl private constructor(
        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        private val _builder: booster.agent.manager.BoosterAgentManager.SkillWatchRequest.Builder
    ) {
        /**
         * The only way to construct a Dsl, because the constructor is private.
         */
        public companion object {
            @kotlinx.rpc.internal.utils.ExperimentalRpcApi
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillWatchRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlinx.rpc.internal.utils.ExperimentalRpcApi
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillWatchRequest = _builder.build()
    }
}
