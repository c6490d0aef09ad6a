/*
 * Wraps a TeachingData builder for Kotlin DSL blocks. _create wraps a builder, and the content
 * property and the has and clear calls forward to it. _build then produces the finished message.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.TeachingData`
 */
public object TeachingDataKt {
    /**
     * The constructor is private, so a Dsl can only be obtained through _create.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentEvent.TeachingData.Builder,
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentEvent.TeachingData.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentEvent.TeachingData = _builder.build()

        public var content: BoosterAgentApi.OrchestrationTrackContent
            @JvmName("getContent")
            get() = _builder.content
            @JvmName("setContent")
            set(value) {
                _builder.setContent(value)
            }

        /**
         * Returns whether the field is set.
         */
        public fun hasContent(): Boolean = _builder.hasContent()

        public fun clearContent() {
            _builder.clearContent()
        }
    }
}
