/*
 * Holds a BoosterAgentApi builder for Kotlin DSL blocks. The private constructor means instances
 * come only from _create, and _build is published for the inline builders and hidden from Java.
 */
package booster.agent.manager

public object GetAgentUiComponentListResponseKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.GetAgentUiComponentListResponse.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.GetAgentUiComponentListResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentApi.GetAgentUiComponentListResponse = _builder.build()
    }
}
