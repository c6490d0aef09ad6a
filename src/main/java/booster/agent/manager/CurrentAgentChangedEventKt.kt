/*
 * Wraps the Java builder of CurrentAgentChangedEvent in a Kotlin DSL. Its agent property and
 * helpers pass straight to that builder, so every change lands in the builder and _build makes the
 * message from it.
 */
package booster.agent.manager

/**
 *
 * Protobuf type `booster.agent.manager.CurrentAgentChangedEvent`
 */
public object CurrentAgentChangedEventKt {
  /**
   * The private constructor leaves _create as the only way to get a Dsl.
   */
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent.Builder
  ) {
    public companion object {
      public fun _create(builder: booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent.Builder): Dsl = Dsl(builder)
    }

    public fun _build(): booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent = _builder.build()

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
