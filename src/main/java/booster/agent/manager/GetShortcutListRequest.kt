/*
 * Exposes a request's agentId; Builder makes it settable.
 */
package booster.agent.manager

sealed interface GetShortcutListRequest {
    companion object {}

    val agentId: String

    interface Builder : GetShortcutListRequest {
        override var agentId: String
    }
}
