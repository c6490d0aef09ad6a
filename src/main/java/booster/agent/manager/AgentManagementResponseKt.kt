/*
 * Wraps an AgentManagementResponse builder in a DSL receiver. _create takes a builder, the
 * caller's block runs against the wrapper, and _build returns the built message.
 */
package booster.agent.manager

public object AgentManagementResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.AgentManagementResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.AgentManagementResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the same builder given to _create, so it must run after the block that edits it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.AgentManagementResponse = _builder.build()
  }
}
