/*
 * Wraps a BoosterAgentManager.DeployOrchWithHashRequest builder in a Kotlin DSL: _create binds a
 * builder, the hash property and clearHash forward to it, and _build returns the built message.
 * The constructor is private, so a Dsl comes only from _create.
 */
package booster.agent.manager

public object DeployOrchWithHashRequestKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.DeployOrchWithHashRequest.Builder
    ) {
        @kotlinx.rpc.internal.utils.InternalRpcApi
        public companion object {
            @kotlinx.rpc.internal.utils.InternalRpcApi
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentManager.DeployOrchWithHashRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlinx.rpc.internal.utils.InternalRpcApi
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.DeployOrchWithHashRequest = _builder.build()
        /**
         * Reads and writes go straight to the builder; the Dsl keeps no value of its own.
         */
        public var hash: String
            @JvmName("getHash")
            get() = _builder.hash
            @JvmName("setHash")
            set(value) {
                _builder.setHash(value)
            }
        @JvmName("clearHash")
        public fun clearHash() {
            _builder.clearHash()
        }

    }
}
