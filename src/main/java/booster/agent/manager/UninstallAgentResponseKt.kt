/*
 * Wraps a UninstallAgentResponse builder in a Kotlin DSL: the agent property and the clear and has
 * calls each forward directly to _builder, and _build turns it into the finished message.
 * Instances come only from _create, which the inline builder functions call.
 */
package booster.agent.manager

public object UninstallAgentResponseKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.UninstallAgentResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory, and JvmSynthetic
       * hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.UninstallAgentResponse.Builder): Dsl {
        return Dsl(builder)
      }
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.UninstallAgentResponse {
      return _builder.build()
    }

    public var agent: booster.agent.manager.BoosterAgentManager.AgentInfo
      @JvmName("getAgent")
      get() = _builder.getAgent()
      @JvmName("setAgent")
      set(value) {
        _builder.setAgent(value)
      }

    public fun clearAgent() {
      _builder.clearAgent()
    }
    /**
     * @return Whether the agent field is set.
     */
    public fun hasAgent(): Boolean {
      return _builder.hasAgent()
    }
  }

}
