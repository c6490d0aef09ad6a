/*
 * Wraps a protobuf-java OrchGetResponse builder so Kotlin code can read, set, clear and test orch
 * as a property. The private constructor means a Dsl comes only from _create, and _build finishes
 * the builder.
 */
package booster.agent.manager

public object OrchGetResponseKt {

  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchGetResponse.Builder,
  ) {

    public companion object {

      public fun _create(builder: BoosterAgentApi.OrchGetResponse.Builder): Dsl = Dsl(builder)
    }

    public fun _build(): BoosterAgentApi.OrchGetResponse = _builder.build()

    public var orch: BoosterAgentApi.OrchestrationInfo
      @JvmName("getOrch")
      get() = _builder.orch
      @JvmName("setOrch")
      set(value) {
        _builder.setOrch(value)
      }

    public fun clearOrch() {
      _builder.clearOrch()
    }

    /**
     * Checks presence, which separates a cleared orch from one that was explicitly set.
     */
    public fun hasOrch(): kotlin.Boolean = _builder.hasOrch()
  }
}
