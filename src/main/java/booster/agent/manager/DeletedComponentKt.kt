/*
 * Provides a Kotlin builder DSL for BoosterAgentEvent.DeletedComponent. deletedComponent makes a
 * new builder, wraps it in Dsl, runs the block and builds the result. Dsl keeps no state of its
 * own, since every property reads and writes the wrapped builder at once.
 */
package booster.agent.manager

/**
 * The leading "-" makes this name invalid in Java, so Java code cannot call the function by name.
 */
@kotlin.jvm.JvmName(name = "-initializedeletedComponent")
public inline fun deletedComponent(block: DeletedComponentKt.Dsl.() -> kotlin.Unit): BoosterAgentEvent.DeletedComponent {
    val dsl = DeletedComponentKt.Dsl._create(BoosterAgentEvent.DeletedComponent.newBuilder())
    dsl.block()
    return dsl._build()
  }

public object DeletedComponentKt {
    /**
     * The constructor is private, so every instance comes from _create.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentEvent.DeletedComponent.Builder
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentEvent.DeletedComponent.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentEvent.DeletedComponent = _builder.build()

        public var id: String
            get() = _builder.getId()
            set(value) {
                _builder.setId(value)
            }

        public fun clearId() {
            _builder.clearId()
        }

        public var type: BoosterAgentComponent.ComponentType
            get() = _builder.getType()
            set(value) {
                _builder.setType(value)
            }

        /**
         * Shows the same enum field as type, but as its raw number, which can hold values that
         * have no ComponentType constant.
         */
        public var typeValue: Int
            get() = _builder.getTypeValue()
            set(value) {
                _builder.setTypeValue(value)
            }

        public fun clearType() {
            _builder.clearType()
        }
    }
}
