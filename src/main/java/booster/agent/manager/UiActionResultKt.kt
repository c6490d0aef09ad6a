/*
 * Provides a Kotlin DSL over a protobuf-java UiActionResult.Builder, with every property and list
 * operation forwarded straight to the wrapped builder, so the DSL keeps no state of its own. The
 * constructor is private, so a Dsl can only be made through _create, and _build returns the
 * builder's build() result. Toasts are exposed as a DslList tagged with ToastsProxy, and extension
 * functions on that exact type route clear, add, addAll, += and index assignment to the builder's
 * toasts methods.
 */
package booster.agent.manager

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.ProtoDslMarker

public object UiActionResultKt {
    @ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentComponent.UiActionResult.Builder,
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentComponent.UiActionResult.Builder): Dsl = Dsl(builder)
        }

        public var handled: Boolean
            @JvmSynthetic
            get() = _builder.getHandled()
            @JvmSynthetic
            set(value) {
                _builder.setHandled(value)
            }

        public fun clearHandled() {
            _builder.clearHandled()
        }

        /**
         * Each read wraps the builder's current toastsList in a new DslList; changes go through
         * the extension functions below, not through the list object.
         */
        public val toasts: DslList<BoosterAgentComponent.Toast, ToastsProxy>
            @JvmSynthetic
            get() = DslList(_builder.toastsList)

        @JvmName("clearToasts")
        public fun DslList<BoosterAgentComponent.Toast, ToastsProxy>.clear() {
            _builder.clearToasts()
        }

        @JvmName("addToasts")
        public fun DslList<BoosterAgentComponent.Toast, ToastsProxy>.add(value: BoosterAgentComponent.Toast) {
            _builder.addToasts(value)
        }

        @JvmName("addAllToasts")
        public fun DslList<BoosterAgentComponent.Toast, ToastsProxy>.addAll(values: Iterable<BoosterAgentComponent.Toast>) {
            _builder.addAllToasts(values)
        }

        @JvmName("plusAssignToasts")
        public inline operator fun DslList<BoosterAgentComponent.Toast, ToastsProxy>.plusAssign(value: BoosterAgentComponent.Toast) {
            add(value)
        }

        @JvmName("plusAssignAllToasts")
        public inline operator fun DslList<BoosterAgentComponent.Toast, ToastsProxy>.plusAssign(values: Iterable<BoosterAgentComponent.Toast>) {
            addAll(values)
        }

        @JvmName("setToasts")
        public operator fun DslList<BoosterAgentComponent.Toast, ToastsProxy>.set(index: Int, value: BoosterAgentComponent.Toast) {
            _builder.setToasts(index, value)
        }

        /**
         * Has only a private constructor and is never created; it serves only as a type tag, so
         * these extensions apply only to the toasts list.
         */
        @Suppress("UNUSED", "FUNCTION_IS_PRIVATE", "NOTHING_TO_INLINE")
        public class ToastsProxy private constructor() : DslProxy()

        @JvmSynthetic
        public fun _build(): BoosterAgentComponent.UiActionResult = _builder.build()
    }
}
