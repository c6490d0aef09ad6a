/*
 * Wraps a SelectionRing builder in a small DSL: each Dsl property read, write or clear forwards
 * straight to the builder, so Dsl keeps no state of its own. A Dsl can only come from _create
 * because the constructor is private. _build ends a session by building the message from that same
 * builder.
 */
package booster.agent.manager

public object SelectionRingKt {
    // ========================
    // === Standard accessors ===
    // ========================

    public class Dsl private constructor(
        private val _builder: BoosterAgentComponent.SelectionRing.Builder
    ) {
        public companion object {
            @Suppress("NAME_SHADOWING")
            public fun `_create`(builder: BoosterAgentComponent.SelectionRing.Builder): Dsl = Dsl(builder)
        }

        /**
         * PublishedApi lets public inline functions call this internal method. The result reflects
         * every setter and clear call already made on the wrapped builder.
         */
        @Suppress("NAME_SHADOWING")
        @kotlin.PublishedApi
        internal fun `_build`(): BoosterAgentComponent.SelectionRing = _builder.build()

        public var elapsedTimeMs: kotlin.Int
            @JvmName("getElapsedTimeMs")
            get() = _builder.getElapsedTimeMs()
            @JvmName("setElapsedTimeMs")
            set(value) {
                _builder.setElapsedTimeMs(value)
            }

        public fun clearElapsedTimeMs() {
            _builder.clearElapsedTimeMs()
        }

        public var isLoading: kotlin.Boolean
            @JvmName("getIsLoading")
            get() = _builder.getIsLoading()
            @JvmName("setIsLoading")
            set(value) {
                _builder.setIsLoading(value)
            }

        public fun clearIsLoading() {
            _builder.clearIsLoading()
        }

        public var totalRunningTimeMs: kotlin.Int
            @JvmName("getTotalRunningTimeMs")
            get() = _builder.getTotalRunningTimeMs()
            @JvmName("setTotalRunningTimeMs")
            set(value) {
                _builder.setTotalRunningTimeMs(value)
            }

        public fun clearTotalRunningTimeMs() {
            _builder.clearTotalRunningTimeMs()
        }

    }
}
