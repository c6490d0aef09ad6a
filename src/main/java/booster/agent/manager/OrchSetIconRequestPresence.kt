/*
 * Reports, read-only, which of the request's two fields are set.
 */
package booster.agent.manager

public interface OrchSetIconRequestPresence {
    public val hasOrchId: Boolean

    public val hasContent: Boolean
}
