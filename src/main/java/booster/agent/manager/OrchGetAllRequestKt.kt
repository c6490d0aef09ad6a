/*
 * Wraps a protobuf OrchGetAllRequest builder in a DSL receiver. The entry functions create it with
 * _create, run the caller's block on it, and then call _build to get the message.
 */
package booster.agent.manager

object OrchGetAllRequestKt {
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OrchGetAllRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OrchGetAllRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OrchGetAllRequest = _builder.build()
  }
}
