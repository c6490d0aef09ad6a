/*
 * Wraps a BoosterAgentApi.OrchSetNameResponse.Builder in a Kotlin DSL whose orch property,
 * clearOrch and hasOrch forward straight to the builder. Instances come only from _create and
 * finish with _build.
 */
package booster.agent.manager

public object OrchSetNameResponseKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchSetNameResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.OrchSetNameResponse.Builder): Dsl =
          Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.OrchSetNameResponse = _builder.build()

    /**
     * JvmName keeps the Java-visible accessor names getOrch and setOrch.
     */
    public var orch: BoosterAgentApi.OrchestrationInfo
      @JvmName("getOrch")
      get() = _builder.getOrch()
      @JvmName("setOrch")
      set(`value`) {
        _builder.setOrch(value)
      }

    public fun clearOrch() {
      _builder.clearOrch()
    }

    public fun hasOrch(): kotlin.Boolean {
      return _builder.hasOrch()
    }
  }
}
