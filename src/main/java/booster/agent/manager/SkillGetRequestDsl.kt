/*
 * Wraps a SkillGetRequest builder in a Kotlin DSL. Each property getter and setter forwards
 * straight to the builder, and the clear functions reset a field through it. The constructor is
 * private, so instances come only from _create, and _build turns whatever the builder holds into
 * the finished message.
 */
package booster.agent.manager

public object SkillGetRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SkillGetRequest.Builder
    ) {
        public var skillId: kotlin.String
            get() = _builder.skillId
            set(value) {
                _builder.setSkillId(value)
            }

        public var includeRefs: kotlin.Boolean
            get() = _builder.includeRefs
            set(value) {
                _builder.setIncludeRefs(value)
            }

        /**
         * Clears the content of [skillId] property.
         */
        public fun clearSkillId() {
            _builder.clearSkillId()
        }

        /**
         * Clears the content of [includeRefs] property.
         */
        public fun clearIncludeRefs() {
            _builder.clearIncludeRefs()
        }

        @kotlin.Suppress("KDocUnresolvedReference")
        public companion object {
            public fun _create(builder: BoosterAgentManager.SkillGetRequest.Builder): Dsl =
                Dsl(builder)
        }

        public fun _build(): BoosterAgentManager.SkillGetRequest = _builder.build()
    }
}
