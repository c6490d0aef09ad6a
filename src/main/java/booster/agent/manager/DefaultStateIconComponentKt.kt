/*
 * Provides a builder-backed DSL for DefaultStateIconComponent. Each property read, write, clear or
 * has-check goes straight to the wrapped protobuf builder, and the message is produced only when
 * _build is called.
 */
package booster.agent.manager

/**
 * Type: booster.agent.manager.DefaultStateIconComponent
 */
object DefaultStateIconComponentKt {
    /**
     * Only _create can construct it, so every Dsl wraps a builder supplied by the inline helpers.
     */
    class Dsl private constructor(
        private val _builder: BoosterAgentComponent.DefaultStateIconComponent.Builder
    ) {
        companion object {
            /**
             * PublishedApi lets public inline functions call this internal factory, and
             * JvmSynthetic hides it from Java callers.
             */
            @JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentComponent.DefaultStateIconComponent.Builder): Dsl = Dsl(builder)
        }

        @JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentComponent.DefaultStateIconComponent = _builder.build()

        var icon: BoosterAgentComponent.IconComponent
            @JvmName("getIcon")
            get() = _builder.icon
            @JvmName("setIcon")
            set(value) {
                _builder.setIcon(value)
            }

        fun clearIcon() {
            _builder.clearIcon()
        }

        fun hasIcon(): Boolean {
            return _builder.hasIcon()
        }

        /**
         * Unlike icon and selectionRing, state offers no has-check, only get, set and clear.
         */
        var state: Boolean
            @JvmName("getState")
            get() = _builder.state
            @JvmName("setState")
            set(value) {
                _builder.setState(value)
            }

        fun clearState() {
            _builder.clearState()
        }

        var selectionRing: BoosterAgentComponent.SelectionRing
            @JvmName("getSelectionRing")
            get() = _builder.selectionRing
            @JvmName("setSelectionRing")
            set(value) {
                _builder.setSelectionRing(value)
            }

        fun clearSelectionRing() {
            _builder.clearSelectionRing()
        }

        fun hasSelectionRing(): Boolean {
            return _builder.hasSelectionRing()
        }
        /**
         * Yields whatever the builder's selectionRingOrNull gives, read through the private
         * builder.
         */
        val DefaultStateIconComponentKt.Dsl.selectionRingOrNull: BoosterAgentComponent.SelectionRing?
            get() = this._builder.selectionRingOrNull
    }
}
