/*
 * Provides the DSL receiver used by the builder functions in OrchDuplicateResponseKtKt. Dsl
 * forwards every read and write of orch, plus clearOrch and hasOrch, straight to a wrapped
 * BoosterAgentApi.OrchDuplicateResponse.Builder, and _build turns that builder into the immutable
 * message.
 */
package booster.agent.manager

public object OrchDuplicateResponseKt {
    public class Dsl private constructor(
      private val _builder: BoosterAgentApi.OrchDuplicateResponse.Builder,
    ) {
      public companion object {
        /**
         * The constructor is private, so this is the only way to wrap a builder.
         */
        @kotlin.jvm.JvmSynthetic
        public fun _create(builder: BoosterAgentApi.OrchDuplicateResponse.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      public fun _build(): BoosterAgentApi.OrchDuplicateResponse {
        return _builder.build()
      }


      /**
       * The JvmName annotations fix the JVM accessor names to getOrch and setOrch.
       */
      public var orch: BoosterAgentApi.OrchestrationInfo
        @JvmName("getOrch")
        get() = _builder.orch
        @JvmName("setOrch")
        set(`value`) {
          _builder.orch = value
        }

      public fun clearOrch() {
        _builder.clearOrch()
      }
      /**
       * @return Whether the orch field is set.
       */
      public fun hasOrch(): Boolean {
        return _builder.hasOrch()
      }
    }
}
