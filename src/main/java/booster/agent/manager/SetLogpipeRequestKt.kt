/*
 * Offers a Kotlin DSL over the builder of BoosterAgentManager.SetLogpipeRequest. A Dsl can only be
 * made through _create. Its enabled property reads and writes the builder directly, and _build
 * finishes the message.
 */
package booster.agent.manager

public object SetLogpipeRequestKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SetLogpipeRequest.Builder,
    ) {
        public companion object {
            /**
             * JvmSynthetic hides this factory from Java callers.
             */
            @kotlin.jvm.JvmSynthetic
            public fun _create(builder: BoosterAgentManager.SetLogpipeRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        public fun _build(): BoosterAgentManager.SetLogpipeRequest = _builder.build()

        public var enabled: Boolean
            @JvmName(name = "getEnabled")
            get() = _builder.enabled

            @JvmName(name = "setEnabled")
            set(value) {
                _builder.setEnabled(value)
            }

        public fun clearEnabled() {
            _builder.clearEnabled()
        }
    }
}
