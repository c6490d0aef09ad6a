/*
 * Gives Kotlin code a typed builder scope over the BoosterAgentApi request builder. Dsl keeps that
 * builder private, and each property getter and setter, clear call and has call forwards straight
 * to it. _build returns the builder's build result. Instances come only from the companion's
 * _create, which the inline functions in ShadowOrchExecuteRequestKtKt call.
 */
package booster.agent.manager

public object ShadowOrchExecuteRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.ShadowOrchExecuteRequest.Builder,
    ) {
        /**
         * JvmSynthetic hides this from Java callers, leaving it to the inline Kotlin builders.
         */
        @kotlin.jvm.JvmSynthetic
        public fun _build(): BoosterAgentApi.ShadowOrchExecuteRequest = _builder.build()

        /**
         * Typed as a non-null String, unlike the nullable property on
         * ShadowOrchExecuteRequestInternal. JvmName fixes the JVM accessor names.
         */
        public var shadowHash: kotlin.String
            @JvmName("getShadowHash")
            get() = _builder.getShadowHash()
            @JvmName("setShadowHash")
            set(`value`) {
                _builder.setShadowHash(`value`)
            }

        /**
         * Clearing and presence are handled entirely by the wrapped builder; Dsl keeps no state of
         * its own.
         */
        public fun clearShadowHash() {
            _builder.clearShadowHash()
        }

        /**
         * @return Whether the shadowHash field is set.
         */
        public fun hasShadowHash(): kotlin.Boolean = _builder.hasShadowHash()

        public var execAgentId: kotlin.String
            @JvmName("getExecAgentId")
            get() = _builder.getExecAgentId()
            @JvmName("setExecAgentId")
            set(`value`) {
                _builder.setExecAgentId(`value`)
            }

        public fun clearExecAgentId() {
            _builder.clearExecAgentId()
        }

        /**
         * @return Whether the execAgentId field is set.
         */
        public fun hasExecAgentId(): kotlin.Boolean = _builder.hasExecAgentId()

        public var execComponentId: kotlin.String
            @JvmName("getExecComponentId")
            get() = _builder.getExecComponentId()
            @JvmName("setExecComponentId")
            set(`value`) {
                _builder.setExecComponentId(`value`)
            }

        public fun clearExecComponentId() {
            _builder.clearExecComponentId()
        }

        /**
         * @return Whether the execComponentId field is set.
         */
        public fun hasExecComponentId(): kotlin.Boolean = _builder.hasExecComponentId()

        /**
         * Typed as a non-null Int, while the internal class holds Int?.
         */
        public var execComponentState: kotlin.Int
            @JvmName("getExecComponentState")
            get() = _builder.getExecComponentState()
            @JvmName("setExecComponentState")
            set(`value`) {
                _builder.setExecComponentState(`value`)
            }

        public fun clearExecComponentState() {
            _builder.clearExecComponentState()
        }

        /**
         * @return Whether the execComponentState field is set.
         */
        public fun hasExecComponentState(): kotlin.Boolean = _builder.hasExecComponentState()

        public companion object {
            // PublishedApi lets the public inline functions call this internal factory after they
            // are inlined into other modules.
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentApi.ShadowOrchExecuteRequest.Builder): Dsl = Dsl(builder)
        }
    }
}
