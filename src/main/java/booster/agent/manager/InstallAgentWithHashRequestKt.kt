/*
 * Gives Kotlin builder-block syntax over a
 * BoosterAgentManager.InstallAgentWithHashRequest.Builder. Each property get, set or clear
 * forwards straight to the wrapped builder, and _build turns the builder into the finished
 * message. The constructor is private, so instances come only from _create.
 */
package booster.agent.manager

public object InstallAgentWithHashRequestKt {
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest.Builder
    ) {
        public companion object {
            /**
             * PublishedApi lets public inline functions call this internal factory.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.InstallAgentWithHashRequest = _builder.build()

        /**
         * Reads and writes go straight to the builder, and the Dsl keeps no copy of its own.
         */
        public var hash: kotlin.String
            @JvmName("getHash")
            get() = _builder.getHash()
            @JvmName("setHash")
            set(value) {
                _builder.setHash(value)
            }

        public fun clearHash() {
            _builder.clearHash()
        }

        public var triggerSource: kotlin.String
            @JvmName("getTriggerSource")
            get() = _builder.getTriggerSource()
            @JvmName("setTriggerSource")
            set(value) {
                _builder.setTriggerSource(value)
            }

        public fun clearTriggerSource() {
            _builder.clearTriggerSource()
        }
    }
}
