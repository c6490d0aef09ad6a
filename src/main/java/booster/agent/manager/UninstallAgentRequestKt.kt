/*
 * Wraps an UninstallAgentRequest builder in a Kotlin DSL whose id property and clearId forward to
 * that builder. _create and _build are published so that inline builder functions can reach them.
 */
package booster.agent.manager

object UninstallAgentRequestKt {

    /**
     * The constructor is private, so instances come only from _create.
     */
    class Dsl private constructor(private val _builder: BoosterAgentManager.UninstallAgentRequest.Builder) {
        @PublishedApi internal fun _build(): BoosterAgentManager.UninstallAgentRequest = _builder.build()

        var id: String
            @JvmName("getId")
            get() = _builder.getId()
            @JvmName("setId")
            set(value) {
                _builder.setId(value)
            }

        fun clearId() {
            _builder.clearId()
        }

        companion object {
            @PublishedApi
            internal fun _create(builder: BoosterAgentManager.UninstallAgentRequest.Builder): Dsl =
                Dsl(builder)
        }
    }
}
