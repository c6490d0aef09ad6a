/*
 * Read-only flags that show whether orchId and activated are set.
 */
package booster.agent.manager

public interface OrchSetActivatedRequestPresence {
    public val hasOrchId: Boolean
    public val hasActivated: Boolean
}
