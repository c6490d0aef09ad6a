/*
 * Read-only view of which optional request fields are set.
 */
package booster.agent.manager

interface OrchCreateRequestPresence {
    val hasName: Boolean

    val hasIconContent: Boolean
}
