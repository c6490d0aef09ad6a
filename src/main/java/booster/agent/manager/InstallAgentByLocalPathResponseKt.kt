/*
 * Wraps an InstallAgentByLocalPathResponse builder in a DSL whose agent property, clearAgent and
 * hasAgent forward straight to that builder. _create wraps a builder, and _build finishes it
 * afterwards.
 */
package booster.agent.manager

import booster.agent.manager.BoosterAgentManager.AgentInfo
import booster.agent.manager.BoosterAgentManager.InstallAgentByLocalPathResponse

/**
 * Builder function for `InstallAgentByLocalPathResponse`.
 */
public object InstallAgentByLocalPathResponseKt {
    public class Dsl private constructor(
        private val _builder: `InstallAgentByLocalPathResponse`.Builder,
    ) {
        public companion object {
            /**
             * PublishedApi lets the public inline builder functions call this internal factory,
             * while JvmSynthetic hides it from Java callers.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: `InstallAgentByLocalPathResponse`.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun
                _build(): `InstallAgentByLocalPathResponse` = _builder.build()

        /**
         * `agent: AgentInfo`
         */
        public var `agent`: `AgentInfo`
            /**
             * JvmName keeps the JVM accessor names getAgent and setAgent for the backtick-quoted
             * property.
             */
            @JvmName("getAgent")
            get() = _builder.getAgent()
            @JvmName("setAgent")
            set(`value`) {
                _builder.setAgent(value)
            }
        /**
         * `agent: AgentInfo`
         */
        public fun clearAgent() {
            _builder.clearAgent()
        }
        /**
         * `agent: AgentInfo`
         * @return Whether the agent field is set.
         */
        public fun hasAgent(): Boolean {
            return _builder.hasAgent()
        }
    }
}
