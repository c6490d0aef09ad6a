/*
 * Wraps a BoosterAgentApi.OrchGetIconRequest builder in a DSL whose property and methods forward
 * straight to that builder. _create and _build are JvmSynthetic, so Java does not see them. They
 * are used by the inline builder functions that create a Dsl, run the caller's block on it and
 * then build the message.
 */
package booster.agent.manager

public object OrchGetIconRequestKt {
    /**
     * Dsl implementation for OrchGetIconRequest
     */
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentApi.OrchGetIconRequest.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            public fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchGetIconRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        public fun _build(): booster.agent.manager.BoosterAgentApi.OrchGetIconRequest = _builder.build()

        /**
         * Reads and writes go to the builder. The JvmName annotations keep the Java accessor names
         * getOrchId and setOrchId.
         */
        public var orchId: kotlin.String
            @JvmName("getOrchId")
            get() = _builder.getOrchId()
            @JvmName("setOrchId")
            set(value) {
                _builder.setOrchId(value)
            }

        /**
         * Returns `true` if field `orchId` has been explicitly set.
         */
        public fun hasOrchId(): kotlin.Boolean = _builder.hasOrchId()

        /**
         * Clears the value of field `orchId`.
         */
        public fun clearOrchId() {
            _builder.clearOrchId()
        }
    }
}
