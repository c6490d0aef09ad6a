package booster.agent.manager

public object DeployOrchWithHashResponseKt {
    /**
     * There are no field accessors because the message has no fields.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder
    ) {
        @kotlinx.rpc.internal.utils.InternalRpcApi
        public companion object {
            /**
             * PublishedApi lets public inline DSL functions call this internal member.
             */
            @kotlinx.rpc.internal.utils.InternalRpcApi
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentManager.DeployOrchWithHashResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlinx.rpc.internal.utils.InternalRpcApi
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.DeployOrchWithHashResponse = _builder.build()
    }
}
