/*
 * Wraps a ProcessRestartResponse builder for the DSL functions. It declares no field accessors, so
 * _build returns whatever the wrapped builder holds.
 */
package booster.proto.rpc

public object ProcessRestartResponseKt {
    class Dsl private constructor(
        private val _builder: Rpc.ProcessRestartResponse.Builder
    ) {
        public companion object {
            fun _create(builder: Rpc.ProcessRestartResponse.Builder): Dsl = Dsl(builder)
        }

        fun _build(): Rpc.ProcessRestartResponse = _builder.build()
    }
}
