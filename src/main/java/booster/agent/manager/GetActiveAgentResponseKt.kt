/*
 * Kotlin DSL over the protobuf-java GetActiveAgentResponse builder. A Dsl can only be made through
 * _create, which the inline factory functions call. Each property and method forwards straight to
 * the wrapped builder until _build produces the immutable message.
 */
package booster.agent.manager

/**
 * Protobuf type {@code booster.agent.manager.GetActiveAgentResponse}
 */
public object GetActiveAgentResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse.Builder,
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse = _builder.build()

    /**
     * 
     * @return The agent info of the active agent.
     */
    public var agent: booster.agent.manager.BoosterAgentManager.AgentInfo
      @JvmName("getAgent")
      get() = _builder.agent
      @JvmName("setAgent")
      set(value) {
        _builder.setAgent(value)
      }
    public fun clearAgent() {
      _builder.clearAgent()
    }
    /**
     * Tells whether agent was set on the builder, which the agent getter cannot show because it
     * returns a value either way.
     */
    public fun hasAgent(): kotlin.Boolean {
      return _builder.hasAgent()
    }
  }
}
