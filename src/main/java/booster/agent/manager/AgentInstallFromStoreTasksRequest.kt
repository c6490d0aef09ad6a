/*
 * Declares the sealed request type and its sealed builder view, both without fields.
 */
package booster.agent.manager

sealed interface AgentInstallFromStoreTasksRequest {
  sealed interface Builder : booster.agent.manager.AgentInstallFromStoreTasksRequest {
  }

  companion object
}
