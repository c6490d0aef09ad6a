/*
 * Provides a Kotlin DSL over the BoosterAgentComponent.StateIconComponent builder. A Dsl can only
 * be created through _create. Each property and each clear or has call forwards directly to the
 * wrapped builder, and _build finishes with builder.build().
 */
package booster.agent.manager

@Suppress("UnusedReceiverParameter", "unused")
public object StateIconComponentKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentComponent.StateIconComponent.Builder
    ) {

        public companion object {
            public fun _create(builder: BoosterAgentComponent.StateIconComponent.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentComponent.StateIconComponent {
            val result = _builder.build()
            return result
        }

        /**
         * The getter and setter keep the JVM names getIcon and setIcon, so Java callers see
         * ordinary accessors.
         */
        public var icon: BoosterAgentComponent.IconComponent
            @JvmName("getIcon")
            get() = _builder.getIcon()
            @JvmName("setIcon")
            set(value) {
                _builder.setIcon(value)
            }

        public fun clearIcon() {
            _builder.clearIcon()
        }

        @JvmName("hasIcon")
        public fun hasIcon(): Boolean {
            return _builder.hasIcon()
        }

        public var state: Int
            @JvmName("getState")
            get() = _builder.getState()
            @JvmName("setState")
            set(value) {
                _builder.setState(value)
            }

        /**
         * Resets state on the wrapped builder. The Dsl keeps no state of its own.
         */
        public fun clearState() {
            _builder.clearState()
        }
    }
}
