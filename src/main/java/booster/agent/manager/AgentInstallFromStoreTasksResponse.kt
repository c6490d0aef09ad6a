/*
 * Declares the response type as a read-only list of tasks, with a sealed builder view that makes
 * the list reassignable.
 */
package booster.agent.manager

sealed interface AgentInstallFromStoreTasksResponse {
  public val tasks: kotlin.collections.List<booster.agent.manager.AgentInstallFromStoreTask>
  sealed interface Builder : booster.agent.manager.AgentInstallFromStoreTasksResponse {
    public override var tasks: kotlin.collections.List<booster.agent.manager.AgentInstallFromStoreTask>
  }

  companion object
}
