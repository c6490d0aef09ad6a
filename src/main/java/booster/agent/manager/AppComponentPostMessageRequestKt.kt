/*
 * Wraps an AppComponentPostMessageRequest builder in a Dsl whose properties and clear and has
 * functions all forward to that builder, so assignments in a DSL block land on it and _build turns
 * it into the finished message. A Dsl can only be made through _create, since its constructor is
 * private.
 */
package booster.agent.manager

public object AppComponentPostMessageRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentComponent.AppComponentPostMessageRequest.Builder,
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            public fun _create(
                builder: BoosterAgentComponent.AppComponentPostMessageRequest.Builder,
            ): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentComponent.AppComponentPostMessageRequest = _builder.build()

        /**
         * Get and set go straight to the builder; JvmSynthetic hides both accessors from Java
         * callers.
         */
        public var componentId: String
            @JvmSynthetic
            get() = _builder.componentId
            @JvmSynthetic
            set(value) {
                _builder.componentId = value
            }

        /**
         * Resets the field on the builder, so hasComponentId then reports false.
         */
        public fun clearComponentId() {
            _builder.clearComponentId()
        }

        public var message: com.google.protobuf.Struct
            @JvmSynthetic
            get() = _builder.message
            @JvmSynthetic
            set(value) {
                _builder.message = value
            }

        public fun clearMessage() {
            _builder.clearMessage()
        }

        public fun hasComponentId(): Boolean {
            return _builder.hasComponentId()
        }

        public fun hasMessage(): Boolean {
            return _builder.hasMessage()
        }
    }
}
