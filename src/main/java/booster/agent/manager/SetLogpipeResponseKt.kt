/*
 * Kotlin DSL over a SetLogpipeResponse builder: _create wraps a builder, the caller's block reads
 * or writes success through the wrapper, and _build returns the message that builder produces.
 */
package booster.agent.manager

public object SetLogpipeResponseKt {

    public class Dsl private constructor(
        @Suppress("UNUSED_PARAMETER")
        private val _builder: BoosterAgentManager.SetLogpipeResponse.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentManager.SetLogpipeResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.SetLogpipeResponse = _builder.build()

        public var success: kotlin.Boolean
            @JvmName("getSuccess")
            get() = _builder.success
            @JvmName("setSuccess")
            set(value) {
                _builder.success = value
            }

        /**
         * Clears the field on the builder, so the built message carries the protobuf default for
         * success.
         */
        public fun clearSuccess() {
            _builder.clearSuccess()
        
        }
    }
}
