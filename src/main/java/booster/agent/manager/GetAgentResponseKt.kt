/*
 * Provides a Kotlin DSL for building the protobuf-java GetAgentResponse: getAgentResponse wraps a
 * fresh newBuilder() in Dsl, runs the caller's block on it and builds the result. Dsl only
 * forwards agent get, set, clear and has calls to the wrapped builder, so all state lives in that
 * builder.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializegetAgentResponse")
public inline fun getAgentResponse(block: GetAgentResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetAgentResponse =
  GetAgentResponseKt.Dsl._create(BoosterAgentManager.GetAgentResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * Response containing agent information
 * ```
 *
 * Protobuf type `booster.agent.manager.GetAgentResponse`
 */
public object GetAgentResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.GetAgentResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentManager.GetAgentResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * _create and _build are PublishedApi, so public inline functions can call them from other
     * modules while they stay internal.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentManager.GetAgentResponse = _builder.build()

    /**
     * ```
     * Agent information
     * ```
     */
    public var agent: BoosterAgentManager.AgentInfo
      @JvmName("getAgent")
      get() = _builder.getAgent()
      @JvmName("setAgent")
      set(value) {
        _builder.setAgent(value)
      }
    /**
     * ```
     * Agent information
     * ```
     */
    public fun clearAgent() {
      _builder.clearAgent()
    }
    /**
     * ```
     * Agent information
     * ```
     *
     * @return Whether the agent field is set.
     */
    public fun hasAgent(): kotlin.Boolean {
      return _builder.hasAgent()
    }
  }
}
