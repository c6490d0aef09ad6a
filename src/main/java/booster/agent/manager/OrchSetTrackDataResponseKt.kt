/*
 * Wraps a BoosterAgentApi.OrchSetTrackDataResponse.Builder in a small DSL. Its orch property,
 * clearOrch and hasOrch forward straight to that builder, and _build finishes it.
 */
package booster.agent.manager

public object OrchSetTrackDataResponseKt {
  /**
   * The private constructor means a Dsl can only be made through _create.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchSetTrackDataResponse.Builder
  ) {
    public companion object {
      public fun _create(_builder: BoosterAgentApi.OrchSetTrackDataResponse.Builder): Dsl = Dsl(_builder)
    }

    public fun _build(): BoosterAgentApi.OrchSetTrackDataResponse = _builder.build()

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
    /**
     * @return Whether the orch field is set.
     */
    public fun hasOrch(): Boolean {
      return _builder.hasOrch()
    }
  }
}
