/*
 * Wraps the protobuf-java request builder in a DSL scope. The Dsl exposes no properties, so it
 * only creates the builder and builds it.
 */
package booster.agent.manager

object AgentInstallFromStoreTasksRequestKt {
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest.Builder
  ) {
    companion object {
      @kotlin.PublishedApi()
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi()
    internal fun _build(): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTasksRequest = _builder.build()
  }
}
