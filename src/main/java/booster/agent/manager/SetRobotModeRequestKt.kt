/*
 * Kotlin DSL over a SetRobotModeRequest builder: _create wraps a builder, the caller's block sets
 * or reads modeValue through the wrapper, and _build returns the message that builder produces.
 */
package booster.agent.manager

public object SetRobotModeRequestKt {

    public class Dsl private constructor(
        @Suppress("UNUSED_PARAMETER")
        private val _builder: BoosterAgentManager.SetRobotModeRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentManager.SetRobotModeRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.SetRobotModeRequest = _builder.build()

        public var modeValue: kotlin.Int
            @JvmName("getModeValue")
            get() = _builder.modeValue
            @JvmName("setModeValue")
            set(value) {
                _builder.modeValue = value
            }

        /**
         * Clears the field on the builder, so the built message carries the protobuf default, 0,
         * for modeValue.
         */
        public fun clearModeValue() {
            _builder.clearModeValue()
        
        }
    }
}
