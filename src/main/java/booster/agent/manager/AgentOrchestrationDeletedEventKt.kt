/*
 * Wraps an AgentOrchestrationDeletedEvent builder in a DSL whose orchId property and clearOrchId
 * call go straight to that builder. _create wraps a builder, and _build returns what the builder
 * builds, so every DSL edit made in between ends up in the result.
 */
package booster.agent.manager

public object AgentOrchestrationDeletedEventKt {
  /**
   * DSL over a [BoosterAgentEvent.AgentOrchestrationDeletedEvent.Builder].
   */
  public class Dsl private constructor(
    private val `_builder`: BoosterAgentEvent.AgentOrchestrationDeletedEvent.Builder,
  ) {
    public companion object {
      public fun `_create`(builder: BoosterAgentEvent.AgentOrchestrationDeletedEvent.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun `_build`(): BoosterAgentEvent.AgentOrchestrationDeletedEvent = `_builder`.build()

    public var orchId: kotlin.String
      @JvmName("getOrchId")
      get() = this.`_builder`.getOrchId()
      @JvmName("setOrchId")
      set(value) {
        this.`_builder`.setOrchId(value)
      }

    public fun clearOrchId() {
      this.`_builder`.clearOrchId()
    }
}
}
