/*
 * Offers a DSL over a BoosterAgentManager.SendToAgentRequest builder. agentId is read, written and
 * cleared through plain property forwarding. agentReq is read-only as a property and changes only
 * through setAgentReq and clearAgentReq. hasAgentReq lets callers tell a set agentReq from one
 * that merely reads as its unset value.
 */
package booster.agent.manager

public object SendToAgentRequestKt {
    // ========================
    // === Standard accessors ===
    // ========================

    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SendToAgentRequest.Builder
    ) {
        public companion object {
            @Suppress("NAME_SHADOWING")
            public fun `_create`(builder: BoosterAgentManager.SendToAgentRequest.Builder): Dsl = Dsl(builder)
        }

        /**
         * PublishedApi exposes this internal method to public inline callers such as
         * sendToAgentRequest. It builds from the wrapped builder with all changes made so far.
         */
        @Suppress("NAME_SHADOWING")
        @kotlin.PublishedApi
        internal fun `_build`(): BoosterAgentManager.SendToAgentRequest = _builder.build()

        public var agentId: kotlin.String
            @JvmName("getAgentId")
            get() = _builder.getAgentId()
            @JvmName("setAgentId")
            set(value) {
                _builder.setAgentId(value)
            }

        public fun clearAgentId() {
            _builder.clearAgentId()
        }

        public val agentReq: BoosterAgentApi.AgentUiRequest
            @JvmName("getAgentReq") get() = _builder.getAgentReq()

        @JvmName("setAgentReq")
        public fun setAgentReq(value: BoosterAgentApi.AgentUiRequest) {
            _builder.setAgentReq(value)
        }

        @JvmName("clearAgentReq")
        public fun clearAgentReq() {
            _builder.clearAgentReq()
        }

        /**
         * @return Whether the agentReq field is set.
         */
        public fun hasAgentReq(): Boolean {
            return _builder.hasAgentReq()
        }

    }
}
