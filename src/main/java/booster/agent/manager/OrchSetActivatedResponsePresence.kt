/*
 * Read-only flag reporting whether orch has been set.
 */
package booster.agent.manager

public interface OrchSetActivatedResponsePresence {
    public val hasOrch: Boolean
}
