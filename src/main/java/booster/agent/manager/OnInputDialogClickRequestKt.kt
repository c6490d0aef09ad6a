/*
 * Wraps a BoosterAgentApi.OnInputDialogClickRequest.Builder in a Kotlin DSL: each property, clear
 * and has call is forwarded straight to that builder, and _build returns what the builder builds.
 * The constructor is private, so instances come only from _create, which the inline functions in
 * OnInputDialogClickRequestKtKt can call because it is @PublishedApi.
 */
package booster.agent.manager

public object OnInputDialogClickRequestKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.OnInputDialogClickRequest.Builder
    ) {
        @PublishedApi
        internal fun _build(): BoosterAgentApi.OnInputDialogClickRequest = _builder.build()

        public var componentId: kotlin.String
            /**
             * JvmName fixes the JVM accessor names, so Java callers see getComponentId and
             * setComponentId.
             */
            @JvmName("getComponentId")
            get() = _builder.componentId
            @JvmName("setComponentId")
            set(value) {
                _builder.componentId = value
            }
        public fun clearComponentId() {
            _builder.clearComponentId()
        }
        public fun hasComponentId(): kotlin.Boolean {
            return _builder.hasComponentId()
        }
        /**
         * Reads and writes go to the builder, as clearIsConfirm and hasIsConfirm also do; the DSL
         * keeps no state of its own.
         */
        public var isConfirm: kotlin.Boolean
            @JvmName("getIsConfirm")
            get() = _builder.isConfirm
            @JvmName("setIsConfirm")
            set(value) {
                _builder.isConfirm = value
            }
        public fun clearIsConfirm() {
            _builder.clearIsConfirm()
        }
        public fun hasIsConfirm(): kotlin.Boolean {
            return _builder.hasIsConfirm()
        }
        public var input: kotlin.String
            @JvmName("getInput")
            get() = _builder.input
            @JvmName("setInput")
            set(value) {
                _builder.input = value
            }
        public fun clearInput() {
            _builder.clearInput()
        }
        public fun hasInput(): kotlin.Boolean {
            return _builder.hasInput()
        }
        public companion object {
            @PublishedApi
            internal fun _create(builder: BoosterAgentApi.OnInputDialogClickRequest.Builder): Dsl = Dsl(builder)
        }
    }
}
