/*
 * Wraps a BoosterAgentApi.OrchDeleteRequest builder in a Kotlin DSL. Instances come only from
 * _create, each member forwards straight to the wrapped builder, and _build returns what that
 * builder builds.
 */
package booster.agent.manager

public object OrchDeleteRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.OrchDeleteRequest.Builder,
    ) {
        public companion object {
            @JvmSynthetic
            @PublishedApi
            internal fun _create(builder: BoosterAgentApi.OrchDeleteRequest.Builder): Dsl = Dsl(builder)
        }

        @JvmSynthetic
        @PublishedApi
        internal fun _build(): BoosterAgentApi.OrchDeleteRequest = _builder.build()

        public var orchId: kotlin.String
            @JvmName("getOrchId")
            get() = _builder.getOrchId()

            @JvmName("setOrchId")
            set(value) {
                _builder.setOrchId(value)
            }

        /**
         * Clears the value of the orchId field.
         */
        public fun clearOrchId() {
            _builder.clearOrchId()
        }

        /**
         * @return Whether the orchId field is set.
         */
        public fun hasOrchId(): kotlin.Boolean {
            return _builder.hasOrchId()
        }
    }
}
