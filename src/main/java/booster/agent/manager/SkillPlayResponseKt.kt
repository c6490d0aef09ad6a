/*
 * Exposes a SkillPlayResponse builder through a Kotlin DSL: sessionId reads and writes straight
 * through to the builder, and the message exists only once _build runs after the caller's block.
 */
package booster.agent.manager

/**
 * Dsl for constructing an instance of [BoosterAgentManager.SkillPlayResponse].
 */
public object SkillPlayResponseKt {
    /**
     * Dsl for constructing an instance of [BoosterAgentManager.SkillPlayResponse].
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SkillPlayResponse.Builder
    ) {
        public companion object {
            /**
             * Published so public inline functions can call it and reach the private constructor.
             */
            @PublishedApi
            internal fun _create(builder: BoosterAgentManager.SkillPlayResponse.Builder): Dsl = Dsl(builder)
        }

        @PublishedApi
        internal fun _build(): BoosterAgentManager.SkillPlayResponse = _builder.build()

        public var sessionId: kotlin.String
            get() = _builder.getSessionId()
            set(value) {
                _builder.setSessionId(value)
            }

        public fun clearSessionId() {
            _builder.clearSessionId()
        }
    }
}
