/*
 * Offers a Kotlin builder DSL over the Java protobuf class
 * BoosterAgentComponent.StatusbarComponent. statusbarComponent starts from newBuilder() and copy
 * starts from toBuilder() of an existing message, so unchanged fields keep their values. Both run
 * the block on a Dsl wrapper, then call build().
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializestatusbarComponent")
inline fun statusbarComponent(block: StatusbarComponentKt.Dsl.() -> Unit): BoosterAgentComponent.StatusbarComponent =
    StatusbarComponentKt.Dsl._create(BoosterAgentComponent.StatusbarComponent.newBuilder()).apply { block() }._build()

inline fun BoosterAgentComponent.StatusbarComponent.copy(block: StatusbarComponentKt .Dsl.() -> Unit): BoosterAgentComponent.StatusbarComponent = StatusbarComponentKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public object StatusbarComponentKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: BoosterAgentComponent.StatusbarComponent.Builder
    ) { companion object { @kotlin.jvm.JvmSynthetic
        /**
         * Internal, but PublishedApi so the public inline functions above can call it from their
         * callers' code. The constructor is private, so this is how a Dsl is made.
         */
        @kotlin.PublishedApi
        internal fun _create(builder: BoosterAgentComponent.StatusbarComponent.Builder): Dsl = Dsl(builder)
    }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentComponent.StatusbarComponent = _builder.build()

        /**
         * Reads and writes go straight to the wrapped builder; Dsl keeps no state of its own.
         */
        var icon: BoosterAgentComponent.IconComponent
            @kotlin.jvm.JvmSynthetic
            get() = _builder.getIcon()
            @kotlin.jvm.JvmSynthetic
            set(value) {
                _builder.setIcon(value)
            }

        @kotlin.jvm.JvmSynthetic
        @JvmName("hasIcon")
        fun hasIcon(): Boolean = _builder.hasIcon()

        @kotlin.jvm.JvmSynthetic
        @JvmName("clearIcon")
        fun clearIcon() {
            _builder.clearIcon()
        }
    }
}
/**
 * Returns null when hasIcon() is false instead of calling getIcon(), so an unset icon can be told
 * apart from a set one.
 */
@get:kotlin.jvm.JvmSynthetic
inline val BoosterAgentComponent.StatusbarComponentOrBuilder.iconOrNull: BoosterAgentComponent.IconComponent?
    get() = if (this.hasIcon()) this.getIcon() else null
