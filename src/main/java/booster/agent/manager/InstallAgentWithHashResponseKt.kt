/*
 * Wraps the Java protobuf builder for InstallAgentWithHashResponse in a Kotlin DSL. Every Dsl
 * property and method forwards directly to the builder, and _build finishes it. The copy extension
 * starts from the message's toBuilder(), so the original message is left unchanged, and
 * agentOrNull turns an absent agent into null.
 */
package booster.agent.manager

public object InstallAgentWithHashResponseKt {
    /**
     * The DSL marker stops an inner block from calling an outer Dsl receiver implicitly.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse.Builder
    ) {
        @kotlin.jvm.JvmSynthetic
        public fun _build(): booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse = _builder.build()

        public var agent: booster.agent.manager.BoosterAgentManager.AgentInfo
            @JvmName("getAgent")
            get() = _builder.getAgent()
            @JvmName("setAgent")
            set(value) {
                _builder.setAgent(value)
            }

        public fun clearAgent() {
            _builder.clearAgent()
        }

        public fun hasAgent(): kotlin.Boolean {
            return _builder.hasAgent()
        }
        /**
         * The constructor is private, so a Dsl is only created through _create. PublishedApi lets
         * the public inline functions call it.
         */
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(
                builder: booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse.Builder
            ): Dsl = Dsl(builder)
        }
    }
}
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse.copy(block: InstallAgentWithHashResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponse =
    InstallAgentWithHashResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The value is null when hasAgent() is false; otherwise it is the builder's or message's agent.
 */
public val booster.agent.manager.BoosterAgentManager.InstallAgentWithHashResponseOrBuilder.agentOrNull: booster.agent.manager.BoosterAgentManager.AgentInfo?
    get() = if (hasAgent()) getAgent() else null
