/*
 * Offers a Kotlin builder DSL for BoosterAgentApi.OrchSetActivatedResponse. A Dsl wraps one Java
 * builder, and its orch accessors, clearOrch and hasOrch forward directly to that builder. Because
 * the constructor is private, instances come only from _create, and _build returns the finished
 * message.
 */
package booster.agent.manager

public object OrchSetActivatedResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(private val _builder: BoosterAgentApi.OrchSetActivatedResponse.Builder) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.OrchSetActivatedResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentApi.OrchSetActivatedResponse = _builder.build()

        public var orch: BoosterAgentApi.OrchestrationInfo
            /**
             * The JvmName annotations give the accessors Java names that match the builder methods
             * they forward to.
             */
            @JvmName("getOrch")
            get() = _builder.getOrch()
            @JvmName("setOrch")
            set(value) {
                _builder.setOrch(value)
            }

        public fun clearOrch() {
            _builder.clearOrch()
        }
        /**
         * @return Whether the orch field is set.
         */
        public fun hasOrch(): Boolean {
            return _builder.hasOrch()
        }
    }
}
