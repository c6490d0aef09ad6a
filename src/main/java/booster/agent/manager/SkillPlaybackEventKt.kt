/*
 * Exposes a SkillPlaybackEvent builder through a Kotlin DSL: each of the six properties reads and
 * writes straight through to the builder, and each clear method resets its field there. A Dsl can
 * only be made via _create, and the message exists only once _build runs.
 */
package booster.agent.manager

/**
 * Dsl for constructing an instance of [BoosterAgentManager.SkillPlaybackEvent].
 */
public object SkillPlaybackEventKt {
    /**
     * Dsl for constructing an instance of [BoosterAgentManager.SkillPlaybackEvent].
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SkillPlaybackEvent.Builder
    ) {
        public companion object {
            /**
             * Published so public inline functions can call it despite the private constructor.
             */
            @PublishedApi
            internal fun _create(builder: BoosterAgentManager.SkillPlaybackEvent.Builder): Dsl = Dsl(builder)
        }

        /**
         * Builds from the builder's current state, so properties set or cleared before this call
         * are included.
         */
        @PublishedApi
        internal fun _build(): BoosterAgentManager.SkillPlaybackEvent = _builder.build()

        public var sessionId: kotlin.String
            get() = _builder.getSessionId()
            set(value) {
                _builder.setSessionId(value)
            }

        /**
         * Delegates the reset to the builder; the value a later read returns depends on the
         * builder.
         */
        public fun clearSessionId() {
            _builder.clearSessionId()
        }

        public var skillId: kotlin.String
            get() = _builder.getSkillId()
            set(value) {
                _builder.setSkillId(value)
            }

        public fun clearSkillId() {
            _builder.clearSkillId()
        }

        public var state: kotlin.String
            get() = _builder.getState()
            set(value) {
                _builder.setState(value)
            }

        public fun clearState() {
            _builder.clearState()
        }

        public var errorCode: kotlin.String
            get() = _builder.getErrorCode()
            set(value) {
                _builder.setErrorCode(value)
            }

        public fun clearErrorCode() {
            _builder.clearErrorCode()
        }

        public var message: kotlin.String
            get() = _builder.getMessage()
            set(value) {
                _builder.setMessage(value)
            }

        public fun clearMessage() {
            _builder.clearMessage()
        }

        /**
         * Like the string properties, this passes the Long through to the builder unchanged.
         */
        public var timestampMs: kotlin.Long
            get() = _builder.getTimestampMs()
            set(value) {
                _builder.setTimestampMs(value)
            }

        public fun clearTimestampMs() {
            _builder.clearTimestampMs()
        }
    }
}
