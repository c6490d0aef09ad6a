/*
 * Provides a Kotlin DSL over a BoosterAgentComponent.WebResource.Builder, where each property
 * read, write or clear is passed straight to the wrapped builder and _build returns that builder's
 * result.
 */
package booster.agent.manager

object WebResourceKt {
    /**
     * The constructor is private, so _create is the only way to get a Dsl.
     */
    class Dsl private constructor(
        private val _builder: BoosterAgentComponent.WebResource.Builder
    ) {
        fun _build(): BoosterAgentComponent.WebResource {
            val _result = _builder.build()
            return _result
        }

        /**
         * Getter and setter delegate directly to the builder, so the Dsl keeps no field state of
         * its own.
         */
        var path: String
            get() {
                return _builder.getPath()
            }
            set(_value) {
                _builder.setPath(_value)
            }
        fun clearPath() {
            _builder.clearPath()
        }

        var entry: String
            get() {
                return _builder.getEntry()
            }
            set(_value) {
                _builder.setEntry(_value)
            }
        fun clearEntry() {
            _builder.clearEntry()
        }

        var sign: String
            get() {
                return _builder.getSign()
            }
            set(_value) {
                _builder.setSign(_value)
            }
        fun clearSign() {
            _builder.clearSign()
        }

        companion object {
            /**
             * Wraps the given builder without copying it, so later changes through the Dsl land in
             * that same builder.
             */
            fun _create(builder: BoosterAgentComponent.WebResource.Builder): Dsl {
                return Dsl(builder)
            }
        }
    }
}
