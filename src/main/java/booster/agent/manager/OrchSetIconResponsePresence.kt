/*
 * Reports whether the orch field of a response was set.
 */
package booster.agent.manager

public interface OrchSetIconResponsePresence {
    public val hasOrch: Boolean
}
