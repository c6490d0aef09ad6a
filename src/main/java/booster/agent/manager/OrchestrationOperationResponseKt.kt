/*
 * Wraps a BoosterAgentManager.OrchestrationOperationResponse.Builder in a DSL whose properties and
 * clear/has calls forward straight to that builder. A Dsl is made only through _create and
 * finished with _build, which the inline orchestrationOperationResponse and copy functions call in
 * that order around the user's block.
 */
package booster.agent.manager

object OrchestrationOperationResponseKt {
  /**
   * A DSL for constructing a [BoosterAgentManager.OrchestrationOperationResponse] instance.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.OrchestrationOperationResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(
        builder: BoosterAgentManager.OrchestrationOperationResponse.Builder
      ): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.OrchestrationOperationResponse = _builder.build()

    public var agentResp: BoosterAgentApi.AgentOrchestrationResponse
      @JvmName("getAgentResp")
      get() = _builder.getAgentResp()
      @JvmName("setAgentResp")
      set(`value`) {
        _builder.setAgentResp(value)
      }

    public fun clearAgentResp() {
      _builder.clearAgentResp()
    }

    /**
     * @return Whether the agentResp field is set.
     */
    public fun hasAgentResp(): kotlin.Boolean {
      return _builder.hasAgentResp()
    }

    public var agentApiLevel: kotlin.Int
      @JvmName("getAgentApiLevel")
      get() = _builder.getAgentApiLevel()
      @JvmName("setAgentApiLevel")
      set(`value`) {
        _builder.setAgentApiLevel(value)
      }

    /**
     * Unlike agentResp, agentApiLevel has no has-check in this DSL.
     */
    public fun clearAgentApiLevel() {
      _builder.clearAgentApiLevel()
    }
  }
}
