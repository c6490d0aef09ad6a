/*
 * Kotlin builder DSL over the protobuf-java OrchGetTrackDataRequest builder. Each property read or
 * write, clear call and has call goes straight to the wrapped builder, and _build returns
 * builder.build(). The constructor is private, and _create is published so that inline functions
 * can make instances.
 */
package booster.agent.manager

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object OrchGetTrackDataRequestKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest.Builder) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchGetTrackDataRequest = _builder.build()

        /**
         * The getter returns whatever the builder holds; use hasOrchId to tell whether the value
         * was set.
         */
        public var orchId: kotlin.String
            get() = _builder.getOrchId()
            set(value) {
                _builder.setOrchId(value)
            }

        public fun clearOrchId() {
            _builder.clearOrchId()
        }

        public fun hasOrchId(): kotlin.Boolean {
            return _builder.hasOrchId()
        }

        public var trackId: kotlin.String
            get() = _builder.getTrackId()
            set(value) {
                _builder.setTrackId(value)
            }

        public fun clearTrackId() {
            _builder.clearTrackId()
        }

        public fun hasTrackId(): kotlin.Boolean {
            return _builder.hasTrackId()
        }
    }
}
