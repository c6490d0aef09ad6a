/*
 * Read-only flags that tell whether each optional request field was set.
 */
package booster.agent.manager

public interface OrchSetTrackDataRequestPresence {
    public val hasOrchId: Boolean

    public val hasTrackType: Boolean

    public val hasContent: Boolean
}
