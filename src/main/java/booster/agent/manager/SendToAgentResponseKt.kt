/*
 * Wraps a protobuf-java SendToAgentResponse.Builder in a Kotlin DSL, with each property and clear
 * call forwarding directly to that builder. Instances come only from _create, and _build finishes
 * the builder; both are PublishedApi so the inline functions in SendToAgentResponseKtKt can call
 * them.
 */
package booster.agent.manager

public object SendToAgentResponseKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public
  class Dsl private constructor(
    private val `_builder`: BoosterAgentManager.SendToAgentResponse.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun `_create`(`builder`: BoosterAgentManager.SendToAgentResponse.Builder) =
          Dsl(`builder`)
    }

    @kotlin.PublishedApi
    internal fun `_build`(): BoosterAgentManager.SendToAgentResponse = _builder.build()

    public
    var agentResp: BoosterAgentApi.AgentUiResponse
        @JvmName("getAgentResp")
        get() = _builder.getAgentResp()
        @JvmName("setAgentResp")
        set(`value`) {
          _builder.setAgentResp(value)
        }

    /**
     * Reports whether agentResp was set on the builder, which the agentResp getter alone cannot
     * show.
     */
    public fun hasAgentResp(): Boolean = _builder.hasAgentResp()

    /**
     * Clears the value of the agentResp field.
     */
    public fun clearAgentResp() {
      _builder.clearAgentResp()
    }

    public
    var agentApiLevel: Int
        @JvmName("getAgentApiLevel")
        get() = _builder.getAgentApiLevel()
        @JvmName("setAgentApiLevel")
        set(`value`) {
          _builder.setAgentApiLevel(value)
        }

    /**
     * Clears the value of the agentApiLevel field.
     */
    public fun clearAgentApiLevel() {
      _builder.clearAgentApiLevel()
    }
  }

}
