/*
 * Wraps a BoosterAgentApi builder so that Kotlin DSL blocks can run against it. _create and _build
 * are published for the public inline builders and hidden from Java callers.
 */
package booster.agent.manager

public object GetAgentUiComponentListRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.GetAgentUiComponentListRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.GetAgentUiComponentListRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentApi.GetAgentUiComponentListRequest = _builder.build()
    }
}
