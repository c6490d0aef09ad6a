/*
 * Provides a Kotlin DSL wrapper over BoosterAgentApi.OrchSetIconResponse.Builder, where each
 * property and method forwards to the builder and _build finishes it. The private constructor
 * means instances come only from _create, which is published so that inline builder functions can
 * call it.
 */
package booster.agent.manager

public object OrchSetIconResponseKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.OrchSetIconResponse.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.OrchSetIconResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentApi.OrchSetIconResponse {
          val message = _builder.build()
          return message
        }
        public var orch: BoosterAgentApi.OrchestrationInfo
            @JvmName("getOrch")
            get() = _builder.getOrch()
            @JvmName("setOrch")
            set(value) {
                _builder.setOrch(value)
            }
        /**
         * After clearing, hasOrch reports false.
         */
        public fun clearOrch() {
            _builder.clearOrch()
        }

        public fun hasOrch(): Boolean {
            return _builder.hasOrch()
        }
    }
}
