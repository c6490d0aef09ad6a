/*
 * Offers a Kotlin DSL over the BoosterAgentManager.OrchestrationOperationRequest builder, which is
 * a different type from the interface of the same name in this package. Each property and function
 * reads or writes the wrapped builder directly, and _build returns its built message.
 */
package booster.agent.manager

object OrchestrationOperationRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.OrchestrationOperationRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.OrchestrationOperationRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.OrchestrationOperationRequest = _builder.build()

    var agentId: kotlin.String
      @JvmName("getAgentId")
      get() = _builder.getAgentId()
      @JvmName("setAgentId")
      set(value) {
        _builder.setAgentId(value)
      }
    fun clearAgentId() {
      _builder.clearAgentId()
    }

    /**
     * agentReq is a message field with presence. Reading it while unset gives the builder's
     * default, so use hasAgentReq to tell unset from default; clearAgentReq unsets it.
     */
    var agentReq: booster.agent.manager.BoosterAgentApi.AgentOrchestrationRequest
      @JvmName("getAgentReq")
      get() = _builder.getAgentReq()
      @JvmName("setAgentReq")
      set(value) {
        _builder.setAgentReq(value)
      }
    fun clearAgentReq() {
      _builder.clearAgentReq()
    }
    /**
     * @return Whether the agentReq field is set.
     */
    fun hasAgentReq(): kotlin.Boolean {
      return _builder.hasAgentReq()
    }
  }
}
